/*
 * Renders each consent item as justified grey HTML text with a checkbox and, for one titled item,
 * a text-to-speech button. The checked state lives in each CustomerConsentList element. The
 * checkbox change listener writes it there and then notifies the activity through
 * CheckBoxCallback. Tapping plain text toggles the checkbox. Tapping a link either opens it in a
 * BottomShowDetails sheet or runs the span's own click. The speaker button starts or stops the
 * shared TextToSpeech instance.
 */
package com.melvebex.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.text.Layout;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.melvebex.Fragment.BottomShowDetails;
import com.melvebex.GetEncryptedAadhaarInfoActivity;
import com.melvebex.Modules.CustomerConsentList;
import com.melvebex.R;
import com.melvebex.Utils.ExpandableTextView;
import com.melvebex.interfaces.CheckBoxCallback;

import java.util.ArrayList;
import java.util.List;

public class SDKAadhaarConsentAdapter extends RecyclerView.Adapter<SDKAadhaarConsentAdapter.MyViewHolder> {
    public ExpandableTextView expandableTextView;
    public String lang;
    public List customerConsentList;
    public Context context;
    public boolean isShowSpeak;
    public TextToSpeech textToSpeech;
    /**
     * Set from the activity passed to the constructor, which must therefore implement
     * CheckBoxCallback.
     */
    public CheckBoxCallback checkBoxCallback;

    public SDKAadhaarConsentAdapter(ArrayList<CustomerConsentList> customerConsentList , Context context ,
                                    GetEncryptedAadhaarInfoActivity getEncryptedAadhaarInfoActivity , String lang , TextToSpeech textToSpeech ,boolean isShowSpeak) {
        this.context = context;
        this.customerConsentList=customerConsentList;
        this.lang = lang;
        this.textToSpeech = textToSpeech;
        this.isShowSpeak = isShowSpeak;
        this.checkBoxCallback=getEncryptedAadhaarInfoActivity;
    }
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View listItem = layoutInflater.inflate(R.layout.aadhar_consent_items_layout, parent, false);
        return new MyViewHolder(listItem);
    }
    @SuppressLint({"ClickableViewAccessibility", "WrongConstant"})
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        expandableTextView = new ExpandableTextView(context);
        String mywebViewContentHeader = "<html><body><p align=\"justify\">";
        String mywebViewContentFooter = "</p></body></html>";
        // The consent text goes in as raw HTML between a justified paragraph header and footer,
        // and then the whole string is wrapped in a grey font tag.
        String html = mywebViewContentHeader + ((CustomerConsentList) customerConsentList.get(position)).getConsentText() + mywebViewContentFooter;
        html = "<font color='grey'>" + html + "</font>";

        // The two-argument fromHtml with FROM_HTML_MODE_COMPACT exists from API 24. Older devices
        // use the single-argument form.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
            holder.txtconsent.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT));
        } else {
            holder.txtconsent.setText(Html.fromHtml(html));
        }
        // LinkMovementMethod lets link spans respond to the touches that the touch listener below
        // does not consume.
        holder.txtconsent.setMovementMethod(LinkMovementMethod.getInstance());
        // The old listener is cleared and the checked state is set before the change listener is
        // attached below. Otherwise a recycled holder's old listener would fire with this row's
        // value and update a different list element.
        holder.checkbox.setOnCheckedChangeListener(null);
        if (((CustomerConsentList) this.customerConsentList.get(position)).isIschecked()) {
            holder.checkbox.setChecked(true);
        } else {
            holder.checkbox.setChecked(false);
        }

        holder.txtconsent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                TextView widget = (TextView) v;
                Spannable buffer = (Spannable) widget.getText();

                // Only the finger-up event is handled. Every other action returns false and
                // reaches the TextView's normal handling.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Converts the touch point to a character offset: remove the padding, add the
                    // scroll, find the line at that height, then find the character at that x on
                    // the line. For example, a tap at x 50 with 16 left padding and no scroll is
                    // measured at x 34 within the text.
                    int x = (int) event.getX();
                    int y = (int) event.getY();
                    x -= widget.getTotalPaddingLeft();
                    y -= widget.getTotalPaddingTop();
                    x += widget.getScrollX();
                    y += widget.getScrollY();
                    Layout layout = widget.getLayout();
                    int line = layout.getLineForVertical(y);
                    int off = layout.getOffsetForHorizontal(line, x);
                    ClickableSpan[] link = ((Spanned) buffer).getSpans(off, off,
                            ClickableSpan.class);
                    URLSpan[] urls = ((Spanned) buffer).getSpans(off,
                            off, URLSpan.class);
                    // A tap over a link consumes the event by returning true. Any other tap
                    // toggles the checkbox and returns false.
                    if (link.length != 0) {
                        String fileName = "";
                        String fullUrl = urls[0].getURL();
                        // Curly closing quotes are removed before finding the last slash, and the
                        // same cleaned string is used for the check and the substring, so the
                        // index stays valid. For "docs/terms.html”" the cleaned string has its
                        // last slash at index 4, giving fileName "terms.html".
                        int pos= fullUrl.replaceAll("”","").lastIndexOf("/");
                        // Check if there is a slash found, and it's not the last character in the URL.
                        if (pos != -1 && pos < fullUrl.replaceAll("”","").length() - 1) {
                            fileName = fullUrl.replaceAll("”","").substring(pos + 1);

                        } else {
                            Log.d("Tap", "No slash found or nothing after the last slash.");
                        }

                        // Only these two file names open in the in-app sheet. Every other link,
                        // including a URL with nothing after its last slash, goes to the span's
                        // own onClick.
                        if (fileName.equals("general-terms-and-conditions.html")||fileName.equals("yes-bank-onboarding-declaration.html")){

                            BottomShowDetails bottomSheetFragment = new BottomShowDetails("YesBank",fullUrl.replaceAll("”",""),"aadharConsent");
                            // The sheet cannot be cancelled by back or by tapping outside it.
                            // Showing it requires the context to be an AppCompatActivity, because
                            // of the cast.
                            bottomSheetFragment.setCancelable(false);
                            bottomSheetFragment.show(((AppCompatActivity) context).getSupportFragmentManager(),
                                    "addBottomDialogFragment");
                            // Opening one of these documents also flips the checkbox, which
                            // updates the model and notifies the activity through the change
                            // listener.
                            if (!holder.checkbox.isChecked()){
                                holder.checkbox.setChecked(true);
                            }else {
                                holder.checkbox.setChecked(false);
                            }
                        }else {
                            link[0].onClick(widget);
                        }
                        Log.d("Tap", "Clicked on hyperlink");
                        return true;
                    } else if(!holder.checkbox.isChecked()){
                        // setChecked fires the change listener attached below, so the toggle
                        // reaches the model element and the callback.
                        holder.checkbox.setChecked(true);
                        Log.d("Tap", "Clicked on normal text");
                    }else {
                        holder.checkbox.setChecked(false);
                        Log.d("Tap", "Clicked on normal text");
                    }
                }
                return false;
            }
        });


        holder.imgSpeaker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One button both starts and stops. While anything is being spoken it stops;
                // otherwise it speaks this row's consent text without the added header, footer and
                // font tag, and QUEUE_FLUSH drops any queued utterance.
                if (textToSpeech.isSpeaking()) {
                    // stop
                    textToSpeech.stop();
                } else {
                    // start
                    String text = ((CustomerConsentList) customerConsentList.get(position)).getConsentText();
                    textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null);
                }
            }
        });
        holder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The model element, not the view, keeps the checked state, so the state survives
                // recycling and is restored at the next bind.
                if (isChecked) {
                    ((CustomerConsentList) customerConsentList.get(position)).setIschecked(true);
                } else {
                    ((CustomerConsentList) customerConsentList.get(position)).setIschecked(false);
                }
                // Called on every change, so the activity can react to the updated list.
                checkBoxCallback.getCallBack();
            }
        });
        // Only the row titled "Aadhaar_consent" reveals the speaker, after a 150 ms main-thread
        // delay, unless the holder has been rebound by then. Other rows hide it, so a recycled
        // holder does not keep it visible for them.
        if (((CustomerConsentList)customerConsentList.get(position)).getConsentTitle().equals("Aadhaar_consent")) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (holder.getAdapterPosition() == position) {
                        holder.imgSpeaker.setVisibility(View.VISIBLE);
                    }
                }
            }, 150);
        } else {
            holder.imgSpeaker.setVisibility(View.GONE);
        }
    }
    @Override
    public int getItemCount() {
        return customerConsentList.size();
    }


    /**
     * Holds the child views of one consent row, each looked up once when the item is inflated.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtconsent;
        public CheckBox checkbox;
        public LinearLayout lnrCheckBox;
        public ImageView imgSpeaker;
        public LinearLayout lnrWebView;


        public MyViewHolder(View itemView) {
            super(itemView);
            txtconsent=itemView.findViewById(R.id.txtconsent);
            checkbox=itemView.findViewById(R.id.checkbox);
            lnrCheckBox=itemView.findViewById(R.id.lnrCheckBox);
            imgSpeaker=itemView.findViewById(R.id.imgSpeaker);
            lnrWebView=itemView.findViewById(R.id.lnrWebView);
        }
    }
}
