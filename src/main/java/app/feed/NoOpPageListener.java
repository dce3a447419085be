package app.feed;

/**
 * Overrides r with an empty body, so the page callback does nothing. The owner is not kept.
 */
public class NoOpPageListener extends w3.c_2 {
    public NoOpPageListener(PostAdapter2 owner) {

    }

    @Override
    public void r(int position) {
    }
}
