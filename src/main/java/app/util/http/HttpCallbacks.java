/*
 * Groups member-less listener, marker, task and parser interfaces with HttpException.
 * HttpException is the checked error that listeners receive, built from a message or a cause.
 */
package app.util.http;

public interface HttpCallbacks {

    public interface Listener {
    }

    public interface Marker {
    }

    public interface Task {
    }

    public interface ResultParser<T> {
    }

    public static class HttpException extends Exception {

        public HttpException(String message) {
            super(message);
        }

        public HttpException(Throwable cause) {
            super(cause);
        }
    }

}
