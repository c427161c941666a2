// Stand-in for the Parchment widget library's ListView: a plain android.widget.ListView, inflated from layouts.
package mobi.parchment.widget.adapterview.listview;

import android.content.Context;
import android.util.AttributeSet;

public class ListView extends android.widget.ListView {
    public ListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
