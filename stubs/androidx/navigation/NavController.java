// Stand-in for AndroidX NavController: follows an action of res/xml/nav_graph from the fragment shown in a container.
package androidx.navigation;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

public class NavController {
    private final FragmentManager manager;
    private final int containerId;

    public NavController(FragmentManager manager, int containerId) {
        this.manager = manager;
        this.containerId = containerId;
    }

    /**
     * Takes only action ids: a destination id given directly throws here, where AndroidX navigates
     * to it; nothing goes on a back stack.
     */
    public void navigate(int actionId) {
        Fragment current = manager.findFragmentById(containerId);
        Resources res = current.getActivity().getResources();
        SparseArray<String> classes = new SparseArray<>();
        String from = null;
        int to = 0;
        // Always reads the XML resource named nav_graph, where AndroidX uses the graph set on the
        // controller.
        try (XmlResourceParser parser = res.getXml(res.getIdentifier("nav_graph", "xml", current.getActivity().getPackageName()))) {
            for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                if ("fragment".equals(parser.getName())) {
                    from = attribute(parser, "name");
                    classes.put(id(parser, "id"), from);
                } else if ("action".equals(parser.getName()) && id(parser, "id") == actionId
                        && current.getClass().getName().equals(from)) {
                    to = id(parser, "destination");
                }
            }
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalStateException("Cannot read nav_graph", e);
        }
        if (classes.get(to) == null) {
            throw new IllegalArgumentException("Navigation action 0x" + Integer.toHexString(actionId)
                    + " cannot be found from the current destination " + current.getClass().getName());
        }
        try {
            manager.replace(containerId, (Fragment) Class.forName(classes.get(to)).getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + classes.get(to), e);
        }
    }

    private static String attribute(XmlResourceParser parser, String name) {
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            if (name.equals(parser.getAttributeName(i))) {
                return parser.getAttributeValue(i);
            }
        }
        return null;
    }

    private static int id(XmlResourceParser parser, String name) {
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            if (name.equals(parser.getAttributeName(i))) {
                int value = parser.getAttributeResourceValue(i, 0);
                return value != 0 ? value : Integer.parseInt(parser.getAttributeValue(i).substring(1));
            }
        }
        return 0;
    }
}
