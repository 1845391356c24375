/*
 * Shows a read-only list of prescription details, with the prescribing doctor's name and an image
 * loaded from the server. onCreate binds the views and parses the "PRESCRIPTIONS" extra, a JSON
 * string, into a list that feeds the vertical RecyclerView adapter. It then fills the labels from
 * AppUtils screen data and the doctor extras. The only other interaction is the Up button, which
 * closes the screen.
 */
package com.elvatia;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.elvatia.adapter.ViewPrescriptionAdapter;
import com.elvatia.model.DAOPrescriptionList;
import com.elvatia.utils.AppConstants;
import com.elvatia.utils.AppUtils;
import com.elvatia.utils.CustomTextView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ActivityViewPrescriptions extends AppCompatActivity {

    @BindView(R.id.tb_toolbar)
    Toolbar tbToolbar;

    @BindView(R.id.rv_prescriptionlist)
    RecyclerView rvPrescriptionlist;

    @BindView(R.id.iv_doctor_signature)
    ImageView ivDoctorSignature;

    @BindView(R.id.ctv_doctorname)
    com.elvatia.utils.CustomTextView ctvDoctorname;

    @BindView(R.id.tv_doctor_sig)
    com.elvatia.utils.CustomTextView tvDoctorSig;

    /**
     * Replaced in onCreate by the list parsed from the intent, and handed to the adapter as that
     * list.
     */
    ArrayList<DAOPrescriptionList.PrescriptionDetail> detailArrayList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_prescriptions);
        // Binding must come before any use of the annotated view fields below.
        ButterKnife.bind(this);
        tbToolbar = findViewById(R.id.tb_toolbar);
        setSupportActionBar(tbToolbar);

        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic type List<PrescriptionDetail>, so
        // Gson builds elements of that class rather than generic maps.
        Type type = new TypeToken<List<DAOPrescriptionList.PrescriptionDetail>>() {
        }.getType();
        detailArrayList = gson.fromJson(getIntent().getStringExtra("PRESCRIPTIONS"), type);
        rvPrescriptionlist.setLayoutManager(new LinearLayoutManager(ActivityViewPrescriptions.this, RecyclerView.VERTICAL, false));
        rvPrescriptionlist.setAdapter(new ViewPrescriptionAdapter(ActivityViewPrescriptions.this, detailArrayList));
        tvDoctorSig.setText(AppUtils.getPrescriptionScreenData(ActivityViewPrescriptions.this).getLblDocSig());
        // The label and the name are joined with no space between them and wrapped in parentheses,
        // e.g. label "Dr." and name "X" give "(Dr.X)".
        ctvDoctorname.setText("(" +AppUtils.getCommonData(ActivityViewPrescriptions.this).getLblDr()+getIntent().getStringExtra("DOCTORNAME")+ ")");

        // The image path from the "DOCTORPROIMG" extra is appended to BASE_URL and drawn with
        // corners rounded by 18 pixels. The placeholder is shown both while loading and on
        // failure.
        Glide.with(ActivityViewPrescriptions.this)
                .load(AppConstants.BASE_URL + getIntent().getStringExtra("DOCTORPROIMG"))
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(18))
                        .placeholder(R.drawable.ic_placeholder)
                        .error(R.drawable.ic_placeholder))
                .into(ivDoctorSignature);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button
        if (item.getItemId() == android.R.id.home) {
            // Closes this screen and returns to the previous one; the item is still passed to
            // super afterwards.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
