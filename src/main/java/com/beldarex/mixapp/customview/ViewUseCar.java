/*
 * Declares an empty class with no fields or methods.
 */
package com.beldarex.mixapp.customview;

public class ViewUseCar {
}
