/*
 * Growable list of boxed bytes that the message classes append to, insert into at the front, and
 * finally turn into a byte array.
 */
package garveren.common.lib.d10;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ByteList extends ArrayList<Byte> {

    /**
     * Unboxes each element into a new array; a null element would throw on unboxing.
     */
    public byte[] asPrimitiveArray() {
        Byte[] tmp = this.toArray(new Byte[0]);
        byte[] b = new byte[tmp.length];
        for (int i=0;i<tmp.length;i++)
            b[i] = tmp[i];
        return b;
    }

    @NonNull
    @Override
    public String toString() {
        // Decodes the bytes with the platform default charset.
        byte[] tmp = asPrimitiveArray();
        return new String(tmp);
    }

    /**
     * Keeps only the low eight bits, so 0x1FF is stored as (byte) 0xFF.
     */
    public boolean add (int b) {
        return add(Byte.valueOf((byte) b));
    }

    public boolean addAll(byte[] array) {
        List<Byte> tmp = new ArrayList<>();
        for (int i = 0; i < array.length; i++) {
            tmp.add(array[i]);
        }
        return addAll(tmp);
    }

    /**
     * Inserts before index and shifts later bytes right; index 0 is how the length prefix and STX
     * are prepended.
     */
    public boolean addAll(int index, byte[] array) {
        List<Byte> tmp = new ArrayList<>();
        for (int i = 0; i < array.length; i++) {
            tmp.add(array[i]);
        }
        return addAll(index, tmp);
    }

    public boolean addAll(Byte[] array) {
        return addAll(Arrays.asList(array));
    }

    public boolean addAll(int index, Byte[] array) {
        return addAll(index, Arrays.asList(array));
    }

    @Override
    public Byte[] toArray() {
        return toArray(new Byte[0]);
    }
}
