/*
 * Declares an empty serializable type that carries no fields or behavior.
 */
package com.lorrodex.com.modal.BookOrder;

import java.io.Serializable;

public class BookOrderModal implements Serializable {
}
