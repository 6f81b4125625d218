package app.strings;

import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;
import android.util.Pair;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.zzbao;
import com.google.protobuf.BinaryWriter;

/**
 * Shared helpers for string concatenation and a few small related operations.
 */
public class StringHelper {

    /**
     * Returns a string that includes two arguments concatenated.
     *
     * @param strlen The estimated length of the return string
     * @param arg1 The first string
     * @param arg2 The second string
     */
    public static String concatSized2(int strlen, String arg1, String arg2) {
        // strlen only sets the initial capacity, so a low estimate still works, but a negative one
        // throws. Null arguments are appended as "null".
        return new StringBuilder(strlen).append(arg1).append(arg2).toString();
    }

    /**
     * Returns a string that includes three arguments concatenated.
     *
     * @param strlen The estimated length of the return string
     * @param arg1 The first string
     * @param arg2 The second string
     * @param arg3 The third string
     */
    public static String concatSized3(int strlen, String arg1, String arg2, String arg3) {
        return new StringBuilder(strlen).append(arg1).append(arg2).append(arg3).toString();
    }

    /**
     * Returns a string that includes four arguments concatenated.
     *
     * @param strlen The estimated length of the return string
     * @param arg1 The first string
     * @param arg2 The second string
     * @param arg3 The third string
     * @param arg4 The fourth string
     */
    public static String concatSized4(
            int strlen, String arg1, String arg2, String arg3, String arg4) {
        return new StringBuilder(strlen).append(arg1).append(arg2).append(arg3).append(arg4)
                .toString();
    }

    /**
     * Subtracts the second value from the first, scales the difference and adds an offset.
     */
    public static float subtractScaleAdd(float value, float subtrahend, float scale, float offset) {
        // For example, (10 - 4) * 0.5 + 1 gives 4.
        return (value - subtrahend) * scale + offset;
    }

    /**
     * Multiplies two ints, divides by a third and adds a fourth.
     */
    public static int multiplyDivideAdd(int value, int multiplier, int divisor, int offset) {
        // The product is computed in int before dividing, so it can overflow first. A zero divisor
        // throws ArithmeticException, and the division truncates toward zero: 7 * 3 / 2 + 1 gives
        // 21 / 2 = 10, then 11.
        return value * multiplier / divisor + offset;
    }

    /**
     * Concatenates a string followed by a long.
     */
    public static String concatStringLong(String str, long num) {
        return str + num;
    }

    /**
     *  Concatenates two strings.
     */
    public static String concatStrings2(String str1, String str2) {
        return str1 + str2;
    }

    /**
     * Concatenates three strings.
     */
    public static String concatStrings3(String str1, String str2, String str3) {
        return str1 + str2 + str3;
    }

    /**
     * Appends an int and a string to a string builder and returns the result.
     */
    public static String appendIntAndString(StringBuilder builder, int num, String str) {
        // The caller's builder is changed in place and keeps the appended text after this returns.
        builder.append(num);
        builder.append(str);
        return builder.toString();
    }

    /**
     *  Appends a long and a string to a string builder and returns the result.
     */
    public static String appendLongAndString(StringBuilder sb, long num, String str) {
        sb.append(num);
        sb.append(str);
        return sb.toString();
    }

    /**
     * Appends an object and a string to a string builder and returns the result.
     */
    public static String appendObjectAndString(StringBuilder builder, Object obj, String str) {
        builder.append(obj);
        builder.append(str);
        return builder.toString();
    }

    /**
     * Adds the length of a string, with another int and returns the result.
     */
    public static int lengthOffset(String str, int num) {
        // A null string counts as "null", length 4. "abc" with 2 gives 5.
        return String.valueOf(str).length() + num;
    }

    /**
     * Appends two strings to a string builder and returns the result.
     */
    public static String appendTwoStrings(StringBuilder builder, String str1, String str2) {
        builder.append(str1);
        builder.append(str2);
        return builder.toString();
    }

    /**
     * Concatenates four strings into a string builder with the given capacity.
     */
    public static StringBuilder newBuilderFourStrings(
            int strlen, String str1, String str2, String str3, String str4) {
        return new StringBuilder(strlen).append(str1).append(str2).append(str3).append(str4);
    }

    /**
     * Concatenates three strings into a string builder.
     */
    public static StringBuilder newBuilderThreeStrings(String str1, String str2, String str3) {
        return new StringBuilder().append(str1).append(str2).append(str3);
    }

    /**
     * Concatenates two strings into a string builder.
     */
    public static StringBuilder newBuilderTwoStrings(String str1, String str2) {
        return new StringBuilder().append(str1).append(str2);
    }

    /**
     * Concatenates a string, followed by an int and another string into a string builder.
     */
    public static StringBuilder newBuilderStringIntString(String str1, int num, String str2) {
        return new StringBuilder().append(str1).append(num).append(str2);
    }

    /**
     * Creates a string builder starting with the given string.
     */
    public static StringBuilder newBuilderWithString(String str) {
        return new StringBuilder().append(str);
    }

    /**
     * num1 is only the initial capacity and never appears in the result.
     */
    public static String newBuilderStringInt(int num1, String str, int num2) {
        return new StringBuilder(num1).append(str).append(num2).toString();
    }

    /**
     * Initializes a string builder with a capacity and appends a string, an int,
     * another string and another int.
     */
    public static String newBuilderMixed(
            int num1, String str1, int num2, String str2, int num3) {
        return new StringBuilder(num1).append(str1).append(num2).append(str2).append(num3)
                .toString();
    }


    /**
     * Returns a string concatenated from a string, int and another string,
     * in this specified order.
     */
    public static String concatStringIntString(String str1, int num, String str2) {
        return str1 + num + str2;
    }


    /**
     * Concatenates a string, Fragment and another string.
     */
    public static String concatStringFragmentString(String str1, Fragment fragment, String str3) {
        // The fragment is added through its toString, or as "null" when it is null.
        return str1 + fragment + str3;
    }

    /**
     * Concatenates a string with an int.
     */
    public static String concatStringInt(String str, int num) {
        return str + num;
    }

    /**
     * Appends a description of the RecyclerView to a string builder and returns the final string.
     */
    public static String appendViewState(RecyclerView object, StringBuilder message) {
        // The caller's builder is changed in place before the string is taken.
        message.append(" " + object + ", adapter:" + object.getAdapter() + ", layout:" + object.getLayoutManager() + ", context:" + object.getContext());
        return message.toString();
    }

    /**
     * Logs a string followed by a fragment with a string tag at verbose level.
     */
    public static void logVerbose(String text, Fragment fragment, String tag) {
        String message = text + fragment;
        Log.v(tag, message);
    }

    /**
     * Puts a pair of strings at a specified integer.
     */
    public static void putPair(String str1, String str2, SparseArray array, int num) {
        // An existing entry at the same key is replaced.
        array.put(num, new Pair(str1, str2));
    }

    /**
     * Logs the message and throwable, then returns a new RemoteException.
     */
    public static RemoteException remoteExceptionLogged(String message, Throwable other) {
        zzbao.zzc(message, other);
        // The returned exception has no message or cause, and it is returned rather than thrown,
        // so callers must throw it themselves.
        return new RemoteException();
    }

    /**
     * Read in a strong binder from a parcel and return an object wrapper.
     */
    public static IObjectWrapper readBinderWrapper(Parcel in) {
      IObjectWrapper objectWrapper = IObjectWrapper.Stub.asInterface(in.readStrongBinder());
      // The parcel is recycled here, so the binder must be read first, and callers must not touch
      // the parcel after this returns.
      in.recycle();
      return objectWrapper;
    }

    // Writes the number of bytes written since numBytes, then the field tag.
    public static void writeLengthDelimitedTag(
        BinaryWriter messageWriter, int numBytes, int fieldNumber, int wireFormat) {
        // The value is the byte count since numBytes was captured: 25 bytes total now and 10 at
        // capture gives 15. BinaryWriter writes in reverse, so the tag written after it ends up
        // ahead of it in the output.
        messageWriter.writeVarint32(messageWriter.getTotalBytesWritten() - numBytes);
        messageWriter.writeTag(fieldNumber, wireFormat);
    }
}
