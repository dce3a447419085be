package app.feed2;

/**
 * Drops every error: nothing is logged and no view changes.
 */
public class EmptyErrorListener implements c2.q_2.a {
    public EmptyErrorListener(PaymentFragment owner) {
    }

    @Override
    public void a(c2.u_2 volleyError) {

    }
}
