/*
 * Detects the soft keyboard by comparing a content view's height between layout passes: a smaller
 * height means shown, a larger one means hidden, and the current delegate is told. A single lazily
 * created instance holds the latest activity and delegate, and each setUp_With_Activity call
 * replaces them and adds another layout listener. A lifecycle observer clears those references on
 * ON_DESTROY.
 */
package com.raldato.eservice.UI.Helper;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public class KeyboardHideShow
{

    /**
     * Content view height recorded at the last detected change.
     */
    public int layoutHeight;
    private KeyboardHideShowDelegate keyboardHideShowDelegate;
    private AppCompatActivity activity;
    private static KeyboardHideShow myInstance = null;
    public boolean keyboardIsShown = false;

    public static KeyboardHideShow getInstance()
    {
        if (myInstance == null)
        {
            myInstance = new KeyboardHideShow();
        }

        return myInstance;
    }

    public void setUp_With_Activity(AppCompatActivity activity, KeyboardHideShowDelegate keyboardHideShowDelegate1, final View contentView)
    {
        this.activity = activity;
        this.keyboardHideShowDelegate = keyboardHideShowDelegate1;

        final AppCompatActivity ownerActivity = activity;
        final KeyboardHideShowDelegate ownerDelegate = keyboardHideShowDelegate1;
        activity.getLifecycle().addObserver(new LifecycleEventObserver()
        {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event)
            {
                if (event == Lifecycle.Event.ON_DESTROY)
                {
                    source.getLifecycle().removeObserver(this);
                    // Clears only references still owned by this setup, so a destroyed earlier
                    // activity does not wipe a newer activity's setup.
                    if (KeyboardHideShow.this.activity == ownerActivity)
                    {
                        KeyboardHideShow.this.activity = null;
                    }
                    if (keyboardHideShowDelegate == ownerDelegate)
                    {
                        keyboardHideShowDelegate = null;
                    }
                }
            }
        });

        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            private int mPreviousHeight;

            @Override
            public void onGlobalLayout()
            {
                int newHeight = contentView.getHeight();

                // mPreviousHeight starts at 0, so the first pass only records the height. A height
                // of 1800 followed by 1100 reports shown, a return to 1800 reports hidden, and an
                // unchanged height reports nothing.
                if (0 != mPreviousHeight)
                {
                    if (mPreviousHeight > newHeight)
                    {
                        // Height decreased: keyboard was shown
                        keyboardIsShown = true;
                        layoutHeight = newHeight;
                        // Reads the shared field at layout time, so every registered listener
                        // calls whichever delegate was set up last.
                        if (keyboardHideShowDelegate != null)
                        {
                            keyboardHideShowDelegate.keyboardHideShowDelegate_KeyboardDidShow();
                        }
                    } else if (mPreviousHeight < newHeight)
                    {
                        // Height increased: keyboard was hidden
                        keyboardIsShown = false;
                        layoutHeight = newHeight;
                        if (keyboardHideShowDelegate != null)
                        {
                            keyboardHideShowDelegate.keyboardHideShowDelegate_KeyboardDidHide();
                        }
                    }
                }
                mPreviousHeight = newHeight;
            }
        });
    }
}
