package com.bratemex.tcaree;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ToggleButton;
import android.widget.ViewFlipper;

import com.github.johnkil.print.PrintView;
import com.bratemex.tcaree.DB.ziyaretItem;
import com.bratemex.tcaree.components.gridviews.FavoriteMenuDynamicAdapter;
import com.bratemex.tcaree.components.leftmenu.MenuItem;
import com.bratemex.tcaree.components.spinner.BetterSpinner;
import com.bratemex.tcaree.components.spinner.MultiSelectSpinner;
import com.bratemex.tcaree.components.textviews.RemovableListenerEditText;
import com.bratemex.tcaree.dialogs.ImageViewerDialog;
import com.bratemex.tcaree.dialogs.InputBoxDialog;
import com.bratemex.tcaree.utils.BaseActivity;
import com.bratemex.tcaree.utils.BaseWindowObject;
import com.bratemex.tcaree.utils.SearchCardDialog;
import com.bratemex.tcaree.utils.Settings;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainMenuActivity extends BaseActivity
        implements InputBoxDialog.Communicater,
        SearchCardDialog.Communicater,
        BaseWindowObject.NFCCommunicater{

    /**
     * One tile in the visit menu. It inflates its own row, and the caller adds getView() to a
     * container.
     */
    class VisitMenuItem {
        View menuItem;
        TextView title;
        TextView total;
        PrintView icon;

        public VisitMenuItem(MenuItem item) {
            // The row is inflated with a null parent, so layout params from the root element are
            // not applied until a container adds the view.
            menuItem = getLayoutInflater().inflate(R.layout.new_visit_menu_item, null);
            icon = menuItem.findViewById(R.id.icon);
            title = menuItem.findViewById(R.id.title);
            total = menuItem.findViewById(R.id.total);
            this.icon.setIconTextRes(item.icon);
            icon.setBackgroundResource(FavoriteMenuDynamicAdapter.getMenuItemBackground(item.color));
            this.title.setText(item.text);
        }

        public void setTotal(String value) {
            this.total.setText(value);

        }
        public View getView(){
            return menuItem;
        }

        public void setOnClickListener(View.OnClickListener clickListener) {
            this.menuItem.setOnClickListener(clickListener);
        }
    }
    /**
     * Lists the survey questions in _kontrolList. Adapter positions count only entries whose
     * "gorunur" is 1. Hidden questions keep their map and "deger" in the list but get no row.
     */
    class AnketAdapter extends BaseAdapter {
        private ImageViewerDialog imageViewerDialog = null;
        @Override
        public int getCount() {
            // A null or empty list gives a count of 0. Each entry must hold an Integer "gorunur",
            // because the cast and unboxing fail on a missing key.
            if (_kontrolList != null && _kontrolList.size() > 0) {
                int sayi = 0;
                for (HashMap<String, Object> item : _kontrolList) {
                    int gorunur = (Integer) item.get("gorunur");
                    if (gorunur == 1) {
                        sayi++;
                    }
                }
                return sayi;
            } else
                return 0;
        }

        @Override
        public HashMap getItem(int position) {
            // Maps a visible position to an entry in the full list. With "gorunur" values [1, 0,
            // 1], position 1 returns the entry at list index 2.
            int index = 0;
            HashMap<String, Object> item = null;
            for (HashMap<String, Object> kontrol : _kontrolList) {
                int gorunur = (Integer) kontrol.get("gorunur");
                if (gorunur == 1) {
                    if (index == position) {
                        item = kontrol;
                        break;
                    } else
                        index++;
                }
            }
            // If no visible entry matches, the position is used as a raw list index instead.
            if (item == null)
                item = _kontrolList.get(position);
            return item;
        }

        /**
         * Replaces the full-list entry that holds the given visible position. kontrolIndex counts
         * every entry, hidden ones too. If no visible entry matches, the list is left unchanged.
         */
        public void setItem(HashMap<String, Object> item, int position) {
            int index = 0;
            int kontrolIndex = 0;
            for (HashMap<String, Object> kontrol : _kontrolList) {
                int gorunur = (Integer) kontrol.get("gorunur");
                if (gorunur == 1) {
                    if (index == position) {
                        _kontrolList.set(kontrolIndex, item);
                        break;
                    } else
                        index++;
                }
                kontrolIndex++;
            }
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View vi = convertView;
            ViewHolder holder;

            if (convertView == null) {
                holder = new ViewHolder();
                vi = getLayoutInflater().inflate(R.layout.visit_control_list_row, null);
                holder.lblBaslik = vi.findViewById(R.id.txtBaslik);
                holder.chkDeger = vi.findViewById(R.id.chkDeger);
                holder.txtDeger = vi.findViewById(R.id.txtDeger);
                holder.cmbDeger = vi.findViewById(R.id.cmbDeger);
                holder.cmbMultiDeger = vi.findViewById(R.id.cmbMultiDeger);
                holder.rbtnYesNo = vi.findViewById(R.id.rbtnYesNo);
                holder.rbtnYes = vi.findViewById(R.id.rbtnYes);
                holder.rbtnNo = vi.findViewById(R.id.rbtnNo);
                holder.imgPhoto = vi.findViewById(R.id.imgPhoto);
                vi.setTag(holder);
            } else
                holder = (ViewHolder) vi.getTag();

            // Rows are recycled, so the holder is rebound to a new position on every call. The
            // listeners read this field when they fire, not when they are created.
            holder.position = position;
            holder.prepare();

            return vi;
        }

        /**
         * Holds the controls of one row. Only the control that matches the question's veri_tipi is
         * shown. Every value is stored back as a String in the entry's "deger".
         */
        class ViewHolder {
            TextView lblBaslik;
            RemovableListenerEditText txtDeger;
            BetterSpinner cmbDeger;
            MultiSelectSpinner cmbMultiDeger;
            CheckBox chkDeger;
            RadioGroup rbtnYesNo;
            ToggleButton rbtnYes;
            ToggleButton rbtnNo;
            ImageView imgPhoto;
            BaseActivity.SetImageListener setImageListener;
            int position;
            Global.InputTypes inputType;

            public void prepare() {
                // This must run before the values below are set. Otherwise listeners left from the
                // row's previous question would fire on setText or setChecked and pile up, because
                // text watchers are added rather than replaced.
                clearAllListener();
                HashMap<String, Object> tmpItem = getItem(position);
                inputType = Global.InputTypes.ToEnum((Integer) tmpItem.get("veri_tipi"));
                lblBaslik.setText((String) tmpItem.get("baslik"));
                // A missing answer is treated as "", so the comparisons and splits below never see
                // null.
                String deger = (String) Global.IfNull(tmpItem.get("deger"), "");
                switch (inputType) {
                    // Every case sets the visibility of all six controls, because a recycled row
                    // may still show the control of another input type.
                    case Image:
                        imgPhoto.setVisibility(View.VISIBLE);
                        cmbMultiDeger.setVisibility(View.GONE);
                        cmbDeger.setVisibility(View.GONE);
                        chkDeger.setVisibility(View.GONE);
                        txtDeger.setVisibility(View.GONE);
                        rbtnYesNo.setVisibility(View.GONE);

                        // The image is only read from disk here. The stored "deger" is not
                        // consulted.
                        File imageFile = getImagePath(tmpItem);
                        if (imageFile.exists()) {
                            Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
                            imgPhoto.setImageBitmap(bitmap);
                        } else
                            imgPhoto.setImageResource(R.drawable.ic_add_a_photo_black_24dp_center);

                        imgPhoto.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // One dialog serves the whole adapter and is created on the first
                                // photo tap. The image listener is assigned only in that same
                                // call.
                                if (imageViewerDialog == null) {
                                    imageViewerDialog = ImageViewerDialog.CreateNew();
                                    setImageListener = new BaseActivity.SetImageListener() {
                                        @Override
                                        public void ImageSet(Bitmap bitmap) {
                                            // Looks up the entry again when the image arrives,
                                            // using the holder's position at that moment.
                                            HashMap<String, Object> tmpItem = getItem(position);
                                            Global.controlGlobalFolder("visit");
                                            File imageFile = getImagePath(tmpItem);
                                            // Saves at quality 100 to the path derived from the
                                            // visit and question, then stores only the file name
                                            // as the answer.
                                            saveImageToFile(bitmap, imageFile.getAbsolutePath(), 100);
                                            imgPhoto.setImageBitmap(bitmap);
                                            writeValue(imageFile.getName());
                                            imageViewerDialog.Close();
                                        }
                                    };
                                }
                                HashMap<String, Object> tmpItem = getItem(position);
                                File imageFile = getImagePath(tmpItem);
                                if (imageFile.exists()) {
                                    Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
                                    imageViewerDialog.setImage(bitmap);
                                }
                                imageViewerDialog.setChangeImageBarVisible(true);
                                imageViewerDialog.setChangeImageListener(new ImageViewerDialog.ChangeImageListener() {
                                    @Override
                                    public void FromCamera() {
                                        GetImageFromCamera(setImageListener);
                                    }

                                    @Override
                                    public void FromGallery() {
                                        GetImageFromGallery(setImageListener);
                                    }
                                });

                                imageViewerDialog.show(getFragmentManager(), "IMAGE_VIEWER");
                            }
                        });


                        break;
                    case TextBox:
                        txtDeger.setVisibility(View.VISIBLE);
                        chkDeger.setVisibility(View.GONE);
                        cmbDeger.setVisibility(View.GONE);
                        cmbMultiDeger.setVisibility(View.GONE);
                        rbtnYesNo.setVisibility(View.GONE);
                        imgPhoto.setVisibility(View.GONE);
                        txtDeger.setFocusable(true);
                        txtDeger.setFocusableInTouchMode(true);
                        // Text is written before the watcher is added, so loading the stored value
                        // does not write it back. After that every edit is saved at once.
                        txtDeger.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                        txtDeger.setText(deger);
                        txtDeger.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void afterTextChanged(Editable editable) {
                                writeValue(editable.toString());
                            }
                        });
                        break;
                    case NumericTextBox:
                        txtDeger.setVisibility(View.VISIBLE);
                        chkDeger.setVisibility(View.GONE);
                        cmbDeger.setVisibility(View.GONE);
                        cmbMultiDeger.setVisibility(View.GONE);
                        rbtnYesNo.setVisibility(View.GONE);
                        imgPhoto.setVisibility(View.GONE);
                        txtDeger.setFocusable(true);
                        txtDeger.setFocusableInTouchMode(true);
                        // Accepts a sign and a decimal point, for example "-12.5".
                        txtDeger.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_CLASS_NUMBER);
                        txtDeger.setText(deger);
                        txtDeger.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void afterTextChanged(Editable editable) {
                                writeValue(editable.toString());
                            }
                        });
                        break;
                    case Date:
                        txtDeger.setVisibility(View.VISIBLE);
                        chkDeger.setVisibility(View.GONE);
                        cmbDeger.setVisibility(View.GONE);
                        cmbMultiDeger.setVisibility(View.GONE);
                        rbtnYesNo.setVisibility(View.GONE);
                        imgPhoto.setVisibility(View.GONE);
                        // Not focusable, so no keyboard opens. The value comes from the date
                        // picker set up below.
                        txtDeger.setFocusable(false);
                        txtDeger.setText(deger);
                        setEditTextToDateBox(txtDeger, "dd.MM.yyyy EEEE", new Global.OnDateChangeListener() {
                            @Override
                            public void onAfterChange(Date date) {
                                // Stores the text shown in the field, so the saved value uses the
                                // "dd.MM.yyyy EEEE" pattern and includes the weekday name.
                                writeValue(txtDeger.getText().toString());
                            }

                            @Override
                            public boolean onBeforeChange(Date date) {
                                // Every picked date is accepted.
                                return true;
                            }
                        });
                        break;
                    case Time:
                        txtDeger.setVisibility(View.VISIBLE);
                        chkDeger.setVisibility(View.GONE);
                        cmbDeger.setVisibility(View.GONE);
                        cmbMultiDeger.setVisibility(View.GONE);
                        rbtnYesNo.setVisibility(View.GONE);
                        imgPhoto.setVisibility(View.GONE);
                        txtDeger.setFocusable(false);
                        txtDeger.setText(deger);
                        setEditTextToTimeBox(txtDeger, new Global.OnTimeChangeListener() {
                            @Override
                            public void onAfterChange(String time) {
                                writeValue(time);
                            }

                            @Override
                            public boolean onBeforeChange(String time) {
                                return true;
                            }
                        });
                        break;
                    case CheckBox:
                        chkDeger.setVisibility(View.VISIBLE);
                        cmbDeger.setVisibility(View.GONE);
                        cmbMultiDeger.setVisibility(View.GONE);
                        txtDeger.setVisibility(View.GONE);
                        rbtnYesNo.setVisibility(View.GONE);
                        imgPhoto.setVisibility(View.GONE);
                        // Reads the stored value without regard to case. Anything other than
                        // "true" leaves the box unchecked.
                        chkDeger.setChecked(deger.toUpperCase().equals("TRUE") ? true : false);
                        chkDeger.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                // Saves "TRUE" or "FALSE" in upper case.
                                writeValue(String.valueOf(isChecked).toUpperCase());
                            }
                        });
                        // Tapping the title toggles the box on finger-up. That fires the checked
                        // listener above, which saves the value. Returning true consumes every
                        // touch on the title.
                        lblBaslik.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View view, MotionEvent motionEvent) {
                                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                                    chkDeger.setChecked(!chkDeger.isChecked());
                                }
                                return true;
                            }
                        });
                        break;
                    case ComboBox:
                        cmbDeger.setVisibility(View.VISIBLE);
                        chkDeger.setVisibility(View.GONE);
                        cmbMultiDeger.setVisibility(View.GONE);
                        txtDeger.setVisibility(View.GONE);
                        rbtnYesNo.setVisibility(View.GONE);
                        imgPhoto.setVisibility(View.GONE);
                        // Clears the text left by the previous question in this recycled row.
                        cmbDeger.setText(null);
                        cmbDeger.setHint(getResources().getString(R.string.seciniz));
                        if (tmpItem.get("veri_kaynak") != null) {
                            String source = (String) tmpItem.get("veri_kaynak");
                            if (!source.isEmpty()) {
                                // Options come from veri_kaynak separated by ';'. For example
                                // "A;B;C" gives three options.
                                ArrayAdapter<String> adapter = new ArrayAdapter<String>
                                        (MainMenuActivity.this, R.layout.simple_spinner_row,
                                                new ArrayList<String>(Arrays.asList(source.split(";"))));
                                cmbDeger.setAdapter(adapter);

                                if (!deger.isEmpty())
                                    cmbDeger.setSelection(adapter.getPosition(deger));
                            }
                            // The selection listener is attached only when veri_kaynak is present,
                            // even if it is empty.
                            cmbDeger.setOnCustomItemSelectedListener(new BetterSpinner.OnCustomItemSelectedListener() {
                                @Override
                                public void onItemSelected(BetterSpinner view, AdapterView<?> parent, android.view.View
                                        selectedView, int position, long id) {
                                    writeValue(parent.getItemAtPosition(position).toString());
                                    // A choice saves the value and then updates which
                                    // sub-questions are visible.
                                    showSubItemIfExist(parent.getItemAtPosition(position).toString());
                                }
                            });
                        }
                        break;
                    case MultiSelect:
                        cmbMultiDeger.setVisibility(View.VISIBLE);
                        cmbDeger.setVisibility(View.GONE);
                        chkDeger.setVisibility(View.GONE);
                        txtDeger.setVisibility(View.GONE);
                        rbtnYesNo.setVisibility(View.GONE);
                        imgPhoto.setVisibility(View.GONE);
                        cmbMultiDeger.setText(null);
                        if (tmpItem.get("veri_kaynak") != null) {
                            String source = (String) tmpItem.get("veri_kaynak");
                            if (!source.isEmpty()) {
                                // Both the options and the saved selection use ';' as separator.
                                // The answer "A;C" selects the first and third of "A;B;C".
                                cmbMultiDeger.setItems(source.split(";"));
                                if (!deger.isEmpty())
                                    cmbMultiDeger.setSelectedItems(deger.split(";"));
                            }
                            cmbMultiDeger.setMultiSelectSpinnerListener(new MultiSelectSpinner.MultiSelectSpinnerListener() {
                                @Override
                                public void onItemsSelected(MultiSelectSpinner spinner, boolean[] selected) {
                                    // Saves the selected items joined with ';', the same form that
                                    // is read back above.
                                    writeValue(spinner.getSelectedItemsToText(";"));
                                }
                            });
                        }
                        break;
                    case YesNo:
                        rbtnYesNo.setVisibility(View.VISIBLE);
                        cmbMultiDeger.setVisibility(View.GONE);
                        cmbDeger.setVisibility(View.GONE);
                        chkDeger.setVisibility(View.GONE);
                        txtDeger.setVisibility(View.GONE);
                        imgPhoto.setVisibility(View.GONE);
                        // Only "YES" or "NO", in any case, checks a button. Any other value leaves
                        // both unchecked.
                        rbtnYes.setChecked((deger.toUpperCase().equals("YES")) ? true : false);
                        rbtnNo.setChecked((deger.toUpperCase().equals("NO")) ? true : false);
                        rbtnYes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Both buttons are set on each tap, so exactly one stays checked.
                                rbtnYes.setChecked(true);
                                rbtnNo.setChecked(false);
                                writeValue("YES");
                                showSubItemIfExist("YES");
                            }
                        });
                        rbtnNo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                rbtnYes.setChecked(false);
                                rbtnNo.setChecked(true);
                                writeValue("NO");
                                showSubItemIfExist("NO");
                            }
                        });
                        break;
                }
            }

            /**
             * Removes every listener that the cases above attach to shared controls. The yes and
             * no buttons are not listed here; each YesNo bind replaces their click listeners.
             */
            private void clearAllListener() {
                txtDeger.clearTextChangedListeners();
                txtDeger.setOnClickListener(null);
                txtDeger.setOnFocusChangeListener(null);
                chkDeger.setOnCheckedChangeListener(null);
                cmbDeger.setOnCustomItemSelectedListener(null);
                cmbMultiDeger.setMultiSelectSpinnerListener(null);
                lblBaslik.setOnTouchListener(null);
                imgPhoto.setOnClickListener(null);
            }

            /**
             * getItem returns the map held in the list, so put already changes the list entry.
             * setItem writes the same map back into its slot.
             */
            private void writeValue(String value) {
                HashMap<String, Object> tmpItem = getItem(position);
                tmpItem.put("deger", value);
                setItem(tmpItem, position);
            }

            // Shows each sub-question whose expected answer matches the given one and hides the others.
            private void showSubItemIfExist(String cevap) {
                HashMap<String, Object> tmpItem = getItem(position);
                if (!Global.IsEmpty(tmpItem.get("alt_soru"))) {
                    try {
                        // alt_soru holds comma-separated JSON objects without brackets. Wrapping
                        // it makes a JSON array. For example, with
                        // {"uid":"A","cevap":"YES"},{"uid":"B","cevap":"NO"} and the answer "YES",
                        // A becomes visible and B hidden.
                        String alt_soru = "[" + tmpItem.get("alt_soru").toString() + "]";
                        JSONArray jsonArray = new JSONArray(alt_soru);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            int index = 0;
                            for (HashMap<String, Object> altsoru : _kontrolList) {
                                // Only the first entry whose kontrol_tip_uid matches is updated.
                                if (altsoru.get("kontrol_tip_uid").toString().equals(jsonObject.getString("uid"))) {
                                    if (jsonObject.getString("cevap").equals(cevap)) {
                                        altsoru.put("gorunur", 1);
                                    } else {
                                        altsoru.put("gorunur", 0);
                                    }
                                    _kontrolList.set(index, altsoru);
                                    break;
                                }
                                index++;
                            }
                        }
                        // Visibility changes alter getCount and the position mapping, so the list
                        // must be redrawn.
                        anketAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            /**
             * File name pattern is the visit UID, "_", the question's kontrol_tip_uid, then the
             * image extension. For example visit "V1" and question "K7" give "V1_K7." plus the
             * extension.
             */
            private File getImagePath(HashMap<String, Object> tmpItem) {
                return new File(MainMenuActivity.getVisitImageFolder(),
                        activeZiyaretItem.getUID() + "_" + tmpItem.get("kontrol_tip_uid") + "." + Settings.getImageExtension());
            }
        }
    }

        private AnketAdapter anketAdapter;
        private ViewFlipper pageFlipper;

        /**
         * Swiping changes menu pages 0 to 2. While page 3 is shown, flings are ignored.
         */
        class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {

            /**
             * Distances are in pixels and velocity in pixels per second. A swipe from x=400 to
             * x=250 moves 150, which is over 120, so it counts if fast enough.
             */
            private static final int SWIPE_MIN_DISTANCE = 120;
            private static final int SWIPE_MAX_OFF_PATH = 250;
            private static final int SWIPE_THRESHOLD_VELOCITY = 200;


            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                System.out.println(" in onFling() :: ");
                if (e1 != null && e2 != null && pageFlipper.getDisplayedChild() != 3) {
                    // A fling that drifts more than 250 vertically is not treated as a page swipe.
                    if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
                        return false;
                    // right to left swipe .. go to next page
                    if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE
                            && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                        // The next page is shown only from pages 0 and 1, so swiping never moves
                        // forward onto page 3.
                        if(pageFlipper.getDisplayedChild()<2) {
                            setMenuPageAnimation_RightToLeft();
                            pageFlipper.showNext();
                            menuPageChanged();
                        }
                        // left to right swipe .. go to prev page
                    } else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE
                            && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                        // Page 0 has no previous page, so a backward swipe there is ignored.
                        if(pageFlipper.getDisplayedChild()>0) {
                            setMenuPageAnimation_LeftToRight();
                            pageFlipper.showPrevious();
                            menuPageChanged();
                        }
                    }
                }
                return super.onFling(e1, e2, velocityX, velocityY);
            }
        }

        /**
         * Each entry holds one question: "gorunur" as Integer 0 or 1, "veri_tipi", "baslik",
         * "deger", "veri_kaynak", "alt_soru" and "kontrol_tip_uid".
         */
        private List<HashMap<String, Object>> _kontrolList;
        private ziyaretItem activeZiyaretItem;
    }
