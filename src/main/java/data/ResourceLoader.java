/*
 * Provides a lazily created single loader that reads classpath resources fully into byte arrays;
 * getInstance throws AuthException unless GameCanvas reports authorisation.
 */
package data;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public final class ResourceLoader 
{
	private static ResourceLoader instance = null;
	
	private ResourceLoader()
	{
	}

	public static final ResourceLoader getInstance()
	{
		if(!GameCanvas.isAuthorised()) throw new AuthException("Unauthorised operation");

		if(instance == null) instance = new ResourceLoader();

		return instance;
	}
	
	/**
	 * Reads from the classpath root in 1024-byte chunks until read returns -1; on any failure,
	 * including a missing resource, it prints the error and returns null.
	 */
	public final byte[] readResource(String name)
	{
		InputStream in = null;
		ByteArrayOutputStream out = null;
		byte[] buffer = new byte[1024];
		byte[] data = null;
		int bytesRead = 0;
		
		try
		{
			in = this.getClass().getResourceAsStream("/" + name);
			out = new ByteArrayOutputStream();
		
			while((bytesRead = in.read(buffer, 0, 1024)) >= 0)
			{
            	if(bytesRead > 0) out.write(buffer, 0, bytesRead);
			}
				
			data = out.toByteArray();
		}
		catch(Exception e)
		{
			System.err.println("Unable to read resource: " + name);
			e.printStackTrace();
		}
		finally
		{
			try
			{
				if(out != null) out.close();
			}
			catch(Exception e) {}
			
			try
			{
				if(in != null) in.close();
			}
			catch(Exception e) {}
		}
		
		return data;
	}
}
