package com.karumi.dexter.listener;

import android.content.res.TypedArray;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.karumi.dexter.R;

import java.util.ArrayList;

import material.SnackbarActionListener;
import material.SnackbarManager;

/**
 * Builds and enqueues a Snackbar by hand, step for step, so the manager tracks it like any other
 * snackbar.
 */
public class SnackbarUtils {
    /**
     * Throws IllegalArgumentException when no CoordinatorLayout or FrameLayout lies above view. An
     * action is wired only when both actionText and onClickListener are non-null, and an empty
     * actionText hides the action. snackbarCallback may be null.
     */
    public static void show(View view, String text, int duration, String actionText, View.OnClickListener onClickListener, BaseTransientBottomBar.BaseCallback<Snackbar> snackbarCallback) {
        int[] buttonStyleAttrs = Snackbar.n;
        ViewGroup parent = findSuitableParent(view);
        if (parent == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        }
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        TypedArray attributes = parent.getContext().obtainStyledAttributes(Snackbar.n);
        // -1 means the attribute is unset in the theme. A set attribute selects the Material
        // layout; otherwise the older design layout is used.
        int resourceId = attributes.getResourceId(0, -1);
        // The TypedArray must be recycled once read, so the id is copied out first.
        attributes.recycle();
        SnackbarContentLayout snackbarContentLayout = (SnackbarContentLayout) inflater.inflate(resourceId != -1 ? R.layout.mtrl_layout_snackbar_include : R.layout.design_layout_snackbar_include, parent, false);
        Snackbar snackbar = new Snackbar(parent, snackbarContentLayout, snackbarContentLayout);
        ((SnackbarContentLayout) snackbar.c.getChildAt(0)).getMessageView().setText(text);
        snackbar.e = duration;
        if (actionText != null && onClickListener != null) {
            // Empty text hides the button and drops its listener, so the hidden view cannot react
            // to taps.
            if (TextUtils.isEmpty(actionText)) {
                ((SnackbarContentLayout) snackbar.c.getChildAt(0)).getActionView().setVisibility(8);
                ((SnackbarContentLayout) snackbar.c.getChildAt(0)).getActionView().setOnClickListener(null);
                snackbar.m = false;
            } else {
                snackbar.m = true;
                ((SnackbarContentLayout) snackbar.c.getChildAt(0)).getActionView().setVisibility(0);
                ((SnackbarContentLayout) snackbar.c.getChildAt(0)).getActionView().setText(actionText);
                ((SnackbarContentLayout) snackbar.c.getChildAt(0)).getActionView().setOnClickListener(new SnackbarActionListener(snackbar, onClickListener));
            }
        }
        if (snackbarCallback != null) {
            // The callback list is created lazily; adding without this check would throw a
            // NullPointerException on first use.
            if (snackbar.f == null) {
                snackbar.f = new ArrayList();
            }
            snackbar.f.add(snackbarCallback);
        }
        SnackbarManager instance = SnackbarManager.getInstance();
        int shownDuration = snackbar.h();
        SnackbarManager.Callback callback = snackbar.h;
        // Checking and replacing the queued records happens under the manager's lock, so
        // concurrent show and dismiss calls cannot interleave with it.
        synchronized (instance.lock) {
            // On a match, the existing record takes the new duration and its pending messages are
            // removed, so its timer restarts instead of firing on the old schedule.
            if (instance.c(callback)) {
                SnackbarManager.SnackbarRecord entry = instance.c;
                entry.duration = shownDuration;
                // Handler messages are keyed by the record object, so removing them by that token
                // drops only this record's pending timeout.
                instance.handler.removeCallbacksAndMessages(entry);
                instance.g(instance.c);
            } else {
                // Otherwise a matching record is reused with the new duration, or a fresh record
                // is created for this callback.
                if (instance.d(callback)) {
                    instance.d.duration = shownDuration;
                } else {
                    instance.d = new SnackbarManager.SnackbarRecord(shownDuration, callback);
                }
                SnackbarManager.SnackbarRecord entry2 = instance.c;
                // If that slot is empty or cancelling it returns false, the slot is cleared and
                // the next step runs at once. A successful cancel leaves the rest to the manager.
                if (entry2 == null || !instance.cancelSnackbarLocked(entry2, 4)) {
                    instance.c = null;
                    instance.h();
                }
            }
        }
    }

    /**
     * Walks up from view to the root. A CoordinatorLayout returns at once, and so does a
     * FrameLayout with this id. Any other FrameLayout is remembered, and the outermost one met is
     * returned. Returns null when view is null or no FrameLayout is on the path.
     */
    private static ViewGroup findSuitableParent(View view) {
        ViewGroup fallback = null;
        do {
            if (view instanceof CoordinatorLayout) {
                return (ViewGroup) view;
            }
            if (view instanceof FrameLayout) {
                if (view.getId() == 16908290) {
                    return (ViewGroup) view;
                }
                // Remember the last frame passed in case no better parent is found
                fallback = (ViewGroup) view;
            }
            if (view != null) {
                ViewParent parent = view.getParent();
                // A parent that is not a View ends the walk.
                view = parent instanceof View ? (View) parent : null;
            }
        } while (view != null);
        return fallback;
    }
}
