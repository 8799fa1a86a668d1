// Stand-in for room-rxjava2's androidx.room.EmptyResultSetException (room-rxjava2 2.3.0 is not served
// here; room-runtime 2.3.0 does not carry it): the error a Single query gives when it finds nothing.
package androidx.room;

public class EmptyResultSetException extends RuntimeException {

    public EmptyResultSetException(String message) {
        super(message);
    }
}
