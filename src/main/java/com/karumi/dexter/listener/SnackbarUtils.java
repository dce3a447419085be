/*
 * Shows a Snackbar from any view, but only after checking that the view sits under a usable
 * container. show first walks up the hierarchy with findSuitableParent and throws if nothing fits.
 * It then builds the Snackbar, attaches the optional action and callback, and displays it.
 */
package com.karumi.dexter.listener;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

/**
 * Makes and shows a Snackbar with an optional action and callback.
 */
public class SnackbarUtils {
    public static void show(View view, String text, int duration, String actionText, View.OnClickListener onClickListener, BaseTransientBottomBar.BaseCallback<Snackbar> snackbarCallback) {
        // The parent found here is not passed on, so only its absence matters. A null view always
        // yields null here, and so the exception.
        ViewGroup parent = findSuitableParent(view);
        if (parent == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        }
        Snackbar snackbar = Snackbar.make(view, text, duration);
        // An empty actionText hides the action button.
        if (actionText != null && onClickListener != null) {
            snackbar.setAction(actionText, onClickListener);
        }
        if (snackbarCallback != null) {
            snackbar.addCallback(snackbarCallback);
        }
        snackbar.show();
    }

    private static ViewGroup findSuitableParent(View view) {
        ViewGroup fallback = null;
        // Walks from the view up through each ViewParent that is itself a View, stopping at the
        // first CoordinatorLayout or the content FrameLayout. If neither appears, each later
        // FrameLayout overwrites fallback, so the outermost one is returned, or null if there was
        // none.
        do {
            if (view instanceof CoordinatorLayout) {
                return (ViewGroup) view;
            }
            if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    return (ViewGroup) view;
                }
                // Remember the last frame passed in case no better parent is found
                fallback = (ViewGroup) view;
            }
            if (view != null) {
                ViewParent parent = view.getParent();
                view = parent instanceof View ? (View) parent : null;
            }
        } while (view != null);
        return fallback;
    }
}
