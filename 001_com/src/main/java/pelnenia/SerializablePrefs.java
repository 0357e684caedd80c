/*
 * Saves Serializable objects by key in the private SharedPreferences file "bean.xml", as Base64
 * text of their Java serialization bytes, and reads them back the same way. One lazily created
 * instance is shared, and its file name never changes. Callers cast what getObject returns.
 */
package pelnenia;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class SerializablePrefs {

    private static final String DEFAULT_FILE_NAME = "bean.xml";

    private String fileName = DEFAULT_FILE_NAME;
    private static SerializablePrefs instance;

    /**
     * Created on the first call and returned on every later one.
     */
    public static SerializablePrefs getInstance() {
        if (instance == null) {
            synchronized (SerializablePrefs.class) {
                if (instance == null) {
                    instance = new SerializablePrefs();
                }
            }
        }
        return instance;
    }

    /**
     * defValue is Base64 text used when the key is absent. Empty text yields null. Any decoding or
     * deserialization error is swallowed, so corrupt data looks the same as a missing key.
     */
    public Object getObject(Context context, String key, String defValue) {
        Object bean = null;
        SharedPreferences settings = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        try {
            String beanBase64 = settings.getString(key, defValue);
            if (!TextUtils.isEmpty(beanBase64)) {
                byte[] base64Bytes = Base64.decode(beanBase64.getBytes(), Base64.NO_PADDING);
                ByteArrayInputStream in = new ByteArrayInputStream(base64Bytes);
                ObjectInputStream oin = new ObjectInputStream(in);
                bean = oin.readObject();
            }
        } catch (Exception e) {
        }
        return bean;
    }

    public void removeObject(Context context, String key) {
        SharedPreferences settings = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        // A null key writes nothing.
        if (key != null) {
            editor.remove(key);
            editor.commit();
        }
    }

    /**
     * A non-Serializable object throws IllegalArgumentException before anything is written. An
     * IOException during serialization, such as NotSerializableException from a field, is printed
     * and nothing is saved. commit writes synchronously.
     */
    public void putObject(Context context, String key, Object obj) {
        SharedPreferences settings = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        if (obj instanceof Serializable) {
            try{
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                ObjectOutputStream oos = new ObjectOutputStream(bos);
                oos.writeObject(obj);
                String beanBase64 = new String(Base64.encode(bos.toByteArray(), Base64.DEFAULT));
                editor.putString(key, beanBase64).commit();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            throw new IllegalArgumentException("the obj must implement Serializble");
        }
    }
}
