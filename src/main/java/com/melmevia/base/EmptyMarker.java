/*
 * Declares an empty class with no fields or methods.
 */
package com.melmevia.base;

public class EmptyMarker {
}
