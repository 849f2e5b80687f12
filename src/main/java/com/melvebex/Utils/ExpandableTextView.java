/*
 * A text view that cuts long text to maxLine lines ending in a clickable See More label, and shows
 * the full text ending in See Less. The original text is saved in the view tag on first setup.
 * initViews waits for one layout pass, shortens or keeps the current text and appends the label,
 * then addClickablePartTextViewResizable turns the label into a link. Clicking the link restores
 * the tag text, flips the state and runs initViews again.
 */
package com.melvebex.Utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.melvebex.R;

public class ExpandableTextView extends AppCompatTextView {

      public TextView textView;
      /**
       * Collapsed line limit; a click sets it to -1 when expanding and to 3 when collapsing.
       */
      public int maxLine = 2;
      /**
       * Static field, so it holds the application context of the most recently constructed
       * instance, which is shared by all instances.
       */
      public static Context context;
      /**
       * True while collapsed, so the label reads See More; flipped on each click.
       */
      public boolean isViewMore = true;

    public ExpandableTextView(Context context) {
        super(context);
        ExpandableTextView.context = context.getApplicationContext();
        textView = this;
        initViews();
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ExpandableTextView.context = context.getApplicationContext();
        textView = this;
        initViews();
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ExpandableTextView.context = context.getApplicationContext();
        textView = this;
        initViews();
    }

    public void initViews() {

        // Empty text gets no tag, font or listener, so the view stays as plain text.
        if (textView.getText().toString().isEmpty())
            return;

        // Only the first call stores the text, so later calls, made after a label has been
        // appended, keep the untruncated original.
        if (textView.getTag() == null) {
            textView.setTag(textView.getText());
        }
        textView.setTypeface(Typeface.createFromAsset(context.getAssets(), "GothamBook.ttf"));
        ViewTreeObserver vto = textView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                String text;
                ViewTreeObserver obs = textView.getViewTreeObserver();
                // The listener removes itself so that each initViews call reshapes the text on one
                // layout pass only; otherwise the setText calls below would trigger it again.
                obs.removeGlobalOnLayoutListener(this);
                String expandText = "See ";
                int lineEndIndex;
                int lineCount = textView.getLayout().getLineCount();
                expandText = expandText + (isViewMore ? "More" : "Less");
                if (lineCount <= maxLine) {
                    lineEndIndex = textView.getLayout().getLineEnd(textView.getLayout().getLineCount() - 1);
                    text = textView.getText().subSequence(0, lineEndIndex).toString();
                } else if (isViewMore && maxLine > 0 && textView.getLineCount() >= maxLine) {
                    lineEndIndex = textView.getLayout().getLineEnd(maxLine - 1);
                    text = textView.getText().subSequence(0, lineEndIndex - expandText.length() + 1) + " " + expandText;
                } else {
                    lineEndIndex = textView.getLayout().getLineEnd(textView.getLayout().getLineCount() - 1);
                    text = textView.getText().subSequence(0, lineEndIndex) + " " + expandText;
                }

                textView.setText(text);
                textView.setMovementMethod(LinkMovementMethod.getInstance());

                // When the text fits within maxLine, the plain text set above stays and no link is
                // added.
                if(lineCount > maxLine) {
                    textView.setText(
                            addClickablePartTextViewResizable(expandText),
                            BufferType.SPANNABLE);
                }

                textView.setSelected(true);
            }
        });
    }

    /**
     * The span runs from the first occurrence of the label to the end of the current text; if the
     * label is not found, the text is returned without a span.
     */
    public final SpannableStringBuilder addClickablePartTextViewResizable(final String strSpanned) {
        String str = textView.getText().toString();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
        if (str.contains(strSpanned)) {
            spannableStringBuilder.setSpan(new ClickableSpan() {

                @Override
                public void onClick(View widget) {
                    textView.setLayoutParams(textView.getLayoutParams());
                    textView.setText(textView.getTag().toString(), BufferType.SPANNABLE);
                    textView.invalidate();
                    // Expanding sets -1, so every layout counts as longer than the limit and gets
                    // See Less; collapsing uses 3 lines, not the initial 2.
                    maxLine = isViewMore ? -1 : 3;
                    isViewMore = !isViewMore;
                    initViews();
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(true);
                    ds.setColor(context.getResources().getColor(R.color.tpt_btn_active_color));
                    ds.setTypeface(Typeface.createFromAsset(context.getAssets(), "GothamMedium.ttf"));


                }
            }, str.indexOf(strSpanned), str.length(), 0);

        }
        return spannableStringBuilder;

    }
}
