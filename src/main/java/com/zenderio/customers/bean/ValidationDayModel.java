/*
 * Declares an empty class with no fields, methods or constructor of its own.
 */
package com.zenderio.customers.bean;

public class ValidationDayModel {
}
