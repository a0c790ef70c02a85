/*
 * A FileProvider subclass adding nothing; all behaviour comes from FileProvider.
 */
package de.elmenex.messeapp.core;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
