/*
 * Declares an empty public class that holds no fields or methods.
 */
package com.syvevex.letswod;

public class DataBindingInfo {
}
