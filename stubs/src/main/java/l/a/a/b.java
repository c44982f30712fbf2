package l.a.a;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.GridLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the colour picker library the drawer calls under these names, which is not served
 * here: a dialog with a title and one swatch per colour, the default colour marked by a ring.
 * Tapping a swatch reports a(position, color) and closes it; closing it otherwise reports onCancel().
 */
public final class b {
    /**
     * The listener of a choice.
     */
    public interface c {
        void a(int position, int color);

        void onCancel();
    }

    private static final int COLUMNS = 5;

    private final Activity activity;
    private List<String> colors = new ArrayList<>();
    private boolean round;
    private String title;
    private int defaultColor;
    private c listener;
    private AlertDialog dialog;

    public b(Activity activity) {
        this.activity = activity;
    }

    /** The colours, as "#RRGGBB" strings. */
    public b i(ArrayList<String> colors) {
        this.colors = colors;
        return this;
    }

    /** The colour that is marked as chosen. */
    public b j(int defaultColor) {
        this.defaultColor = defaultColor;
        return this;
    }

    public b k(c listener) {
        this.listener = listener;
        return this;
    }

    /** Round swatches, else square ones. */
    public b l(boolean round) {
        this.round = round;
        return this;
    }

    public b m(String title) {
        this.title = title;
        return this;
    }

    /** Shows the dialog. */
    public void n() {
        float density = activity.getResources().getDisplayMetrics().density;
        int size = (int) (48 * density);
        int margin = (int) (6 * density);
        GridLayout grid = new GridLayout(activity);
        grid.setColumnCount(COLUMNS);
        grid.setPadding(margin, margin, margin, margin);
        final boolean[] chosen = {false};
        for (int position = 0; position < colors.size(); position++) {
            final int index = position;
            final int color = Color.parseColor(colors.get(position));
            GradientDrawable swatch = new GradientDrawable();
            swatch.setShape(round ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
            swatch.setColor(color);
            if (color == defaultColor) {
                swatch.setStroke((int) (4 * density), Color.GRAY);
            }
            View view = new View(activity);
            view.setBackground(swatch);
            view.setContentDescription(colors.get(position));
            view.setOnClickListener(v -> {
                chosen[0] = true;
                dialog.dismiss();
                if (listener != null) {
                    listener.a(index, color);
                }
            });
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = size;
            params.height = size;
            params.setMargins(margin, margin, margin, margin);
            grid.addView(view, params);
        }
        dialog = new AlertDialog.Builder(activity).setTitle(title).setView(grid).create();
        dialog.setOnDismissListener(d -> {
            if (!chosen[0] && listener != null) {
                listener.onCancel();
            }
        });
        dialog.show();
    }
}
