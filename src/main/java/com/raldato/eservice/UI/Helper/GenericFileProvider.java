/*
 * Adds nothing to FileProvider; all of its behavior is inherited.
 */
package com.raldato.eservice.UI.Helper;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
