/*
 * Declares only an empty nested BaseView interface, with no methods.
 */
package com.valderex.nibble;

public interface BaseContract {
    interface BaseView {
    }
}
