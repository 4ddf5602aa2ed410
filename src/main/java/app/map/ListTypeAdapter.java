/*
 * A Gson deserializer for List types. It turns a JSON array into an ArrayList by deserializing
 * each element through the context with the list's declared element type, and it turns any
 * non-array value into an empty list.
 */
package app.map;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a List field of the map JSON leniently: a JSON array gives its elements, and anything else
 * the robot may send in its place (null, "", an object) gives an empty list instead of a parse
 * error.
 */
public class ListTypeAdapter implements JsonDeserializer<List<?>> {

    @Override
    public List<?> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        List<Object> list = new ArrayList<>();
        // A JSON null, a string or an object all end here, so the caller always gets an empty,
        // mutable list and never null.
        if (json == null || !json.isJsonArray()) {
            return list;
        }
        // A raw List type has no type argument, so its elements are deserialized as Object.
        Type elementType = Object.class;
        if (typeOfT instanceof ParameterizedType) {
            elementType = ((ParameterizedType) typeOfT).getActualTypeArguments()[0];
        }
        JsonArray array = json.getAsJsonArray();
        for (JsonElement element : array) {
            list.add(context.deserialize(element, elementType));
        }
        return list;
    }
}
