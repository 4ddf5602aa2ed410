/*
 * Receives a map style through accept, which ignores it and does nothing.
 */
package d.e.a.core;

import app.map.MapStyle;

public class Consumer {
    public void accept(MapStyle mapStyle) {
    }
}
