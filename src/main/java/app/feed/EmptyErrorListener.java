package app.feed;

import c2.q_2;
import c2.u_2;

/**
 * Ignores every error, so the user sees no message.
 */
public class EmptyErrorListener implements q_2.a {
    public EmptyErrorListener(PaymentInfoAdapter owner) {

    }

    @Override
    public void a(u_2 error) {
    }
}
