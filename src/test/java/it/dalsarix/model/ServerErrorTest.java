/*
 * Checks how ServerError picks its type. When an HTTP code is given, the code decides. When only a
 * throwable is given, any IOException, SocketTimeoutException included, is a connection error and
 * anything else is generic.
 */
package it.dalsarix.model;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.net.SocketTimeoutException;

import org.junit.Test;

import it.dalsarix.model.ServerError.ServerErrorType;

public class ServerErrorTest {

    @Test
    public void httpCodesWinOverTheThrowable() {
        assertEquals(ServerErrorType.SESSION_FAULT, new ServerError(401, "unauthorized").getServerErrorType());
        assertEquals(ServerErrorType.NOT_FOUND, new ServerError(404, "missing", "call").getServerErrorType());
        assertEquals(ServerErrorType.SPECIFIC_ERROR, new ServerError(200, "coupon not valid", "x", "call").getServerErrorType());
        // A 500 has no type of its own and falls back to GENERIC.
        assertEquals(ServerErrorType.GENERIC, new ServerError(500, "boom").getServerErrorType());
    }

    @Test
    public void ioFailuresAreConnectionErrorsAndOthersGeneric() {
        assertEquals(ServerErrorType.CONNECTION, new ServerError(new SocketTimeoutException("timeout")).getServerErrorType());
        assertEquals(ServerErrorType.CONNECTION, new ServerError(new IOException("reset"), "call").getServerErrorType());
        assertEquals(ServerErrorType.GENERIC, new ServerError(new IllegalStateException("parse")).getServerErrorType());
        // An error built from a throwable reports code 0, and the description joins that code with
        // the throwable's message.
        assertEquals("CODE: 0 \nTHROWABLE: timeout", new ServerError(new IOException("timeout")).getErrorDescription());
    }
}
