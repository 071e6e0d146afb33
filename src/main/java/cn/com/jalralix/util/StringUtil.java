/*
 * String helpers: emptiness and e-mail checks, Java serialisation of objects to Base64 text and
 * back, and conversion between date text and millisecond timestamps.
 */
package cn.com.jalralix.util;

import android.util.Base64;
import android.util.Patterns;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StringUtil {

    public static boolean isEmpty(String str) {
        // No trimming here, unlike CommonUtils.isNull, so " " is not empty.
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    public static boolean isEmail(String email) {
        // Uses the platform's e-mail pattern, and the whole text must match it.
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /** A Serializable object as Base64 text (null if it cannot be written). */
    public static String Object2String(Object object) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            // The object must be Serializable; otherwise writing throws an IOException and null is
            // returned.
            out.writeObject(object);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        // DEFAULT flags insert line breaks; String2Object decodes with the same flags, so the two
        // methods must stay paired.
        return Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT);
    }

    /** The object written by Object2String, or null if the text cannot be read back. */
    public static Object String2Object(String text) {
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.DEFAULT)))) {
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** "yyyy-MM-dd HH:mm:ss" as milliseconds, 0 if it does not parse. */
    public static long dataToStamp(String date) {
        try {
            // Parsed in the device's time zone; text without the time part, or in any other
            // layout, gives 0.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static String timeStamp2Date(long millis, String pattern) {
        // The caller supplies the pattern; Locale.CHINA fixes the month and weekday names.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }
}
