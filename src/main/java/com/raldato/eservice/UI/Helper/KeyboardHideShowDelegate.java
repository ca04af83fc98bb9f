/*
 * Callbacks that KeyboardHideShow invokes when the watched content height shrinks or grows.
 */
package com.raldato.eservice.UI.Helper;

public interface KeyboardHideShowDelegate
{

    void keyboardHideShowDelegate_KeyboardDidShow();

    void keyboardHideShowDelegate_KeyboardDidHide();

}
