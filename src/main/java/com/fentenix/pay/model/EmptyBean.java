/*
 * Declares a class with no fields or methods.
 */
package com.fentenix.pay.model;

public class EmptyBean {
}
