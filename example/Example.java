import com.google.android.gms.R;

import java.util.HashMap;
import java.util.Map;

public class Example {
    public static void main(String[] args) {
        // Attribute values as a layout's XML gives them, keyed by attribute id.
        Map<Integer, Object> given = new HashMap<>();
        given.put(R.attr.mapType, "satellite");
        given.put(R.attr.cameraZoom, 12.5f);

        // Lay them out in the styleable's order, then read them back by index.
        int[] set = R.styleable.MapAttrs;
        Object[] values = new Object[set.length];
        for (int i = 0; i < set.length; i++) {
            // Attributes absent from the map come back as null, so cameraTilt prints null.
            values[i] = given.get(set[i]);
        }
        System.out.println("mapType = " + values[R.styleable.MapAttrs_mapType]);
        System.out.println("cameraZoom = " + values[R.styleable.MapAttrs_cameraZoom]);
        System.out.println("cameraTilt = " + values[R.styleable.MapAttrs_cameraTilt]);
        // %08x pads to eight hex digits, so the leading zeros of an id stay visible.
        System.out.printf("R.layout.main = 0x%08x%n", R.layout.main);
    }
}
