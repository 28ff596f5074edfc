/*
 * Stand-in for the middleware's serialization helper (not available here): a Java object-stream read.
 */
package lac.cnclib.sddl.serialization;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;

public class Serialization
{
    /**
     * @param bytes NOT NULL; a Java-serialized object
     * @return the object the bytes hold
     * @throws IllegalArgumentException when the bytes hold no object
     */
    public static Object getObjectFromBytes(byte[] bytes)
    {
        try (ObjectInputStream objectInput = new ObjectInputStream(new ByteArrayInputStream(bytes)))
        {
            return objectInput.readObject();
        }
        catch (IOException | ClassNotFoundException e)
        {
            throw new IllegalArgumentException("The bytes hold no object", e);
        }
    }
}
