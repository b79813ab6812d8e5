package data;

/**
 * Exception class for reporting errors encountered in Celsius.
 */
public final class CelsiusException extends Exception {
    public CelsiusException() {
      super();
      System.out.println("CelsiusException: " + getMessage());
    }
    public CelsiusException(String s) {
      super(s);
      System.out.println("CelsiusException: " + s);
    }
}
