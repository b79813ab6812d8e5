/*
 * Unchecked exception for unauthorised calls that also prints its message when built.
 */
package data;

public final class AuthException extends RuntimeException
{
	public AuthException(String s)
	{
		super(s);
		System.out.println("CelsiusUnsupportedOperationException: " + s);
	}
}
