/*
 * Checked exception whose added top stack frame names "ProductList" as the class and the method
 * given by the caller.
 */
package it.garrito.exceptions;

public class ProductListException extends CustomException {

    public ProductListException(String errorMessage, String methodName) {
        super(errorMessage, EXCEPTION_NAME, "ProductList", methodName);
    }

    private static final String EXCEPTION_NAME = "ProductListException";

}
