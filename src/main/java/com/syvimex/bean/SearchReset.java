/*
 * Declares an empty class with no fields or methods.
 */
package com.syvimex.bean;

public class SearchReset {

}
