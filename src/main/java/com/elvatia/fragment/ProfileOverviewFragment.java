/*
 * Turns one doctor profile into the overview screen. onCreateView parses the "DATA" argument into
 * mDataList, binds the views, and then calls setValues. setValues fills the header texts, rating
 * and photo, and builds the education, work, award and service rows through addDynamicViews.
 * Section titles come from AppUtils screen data, not from the profile. A list section with no
 * entries has its whole container hidden rather than left empty.
 */
package com.elvatia.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.elvatia.R;
import com.elvatia.model.DAODoctorProfile;
import com.elvatia.utils.AppConstants;
import com.elvatia.utils.AppUtils;
import com.elvatia.utils.CustomTextView;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.List;

/**
 * Shows the overview tab of a doctor profile from the Data object given at construction, which is
 * kept as JSON in the arguments so a recreated fragment has it too. Views are injected by
 * ButterKnife and released again in onDestroyView.
 */
public class ProfileOverviewFragment extends Fragment {
    @BindView(R.id.iv_overview)
    ImageView ivOverview;
    @BindView(R.id.iv_doctor)
    ImageView ivDoctor;
    @BindView(R.id.tv_doctorname)
    CustomTextView tvDoctorname;
    @BindView(R.id.tv_doctortype)
    CustomTextView tvDoctortype;
    @BindView(R.id.tv_doctoredu)
    CustomTextView tvDoctoredu;
    @BindView(R.id.tv_doctorexp)
    CustomTextView tvDoctorexp;
    @BindView(R.id.tv_doctorloc)
    CustomTextView tvDoctorloc;
    @BindView(R.id.ll_overview)
    LinearLayout llOverview;
    @BindView(R.id.rl_overview)
    RelativeLayout rlOverview;
    @BindView(R.id.iv_about)
    ImageView ivAbout;
    @BindView(R.id.tv_aboutus)
    CustomTextView tvAboutus;
    @BindView(R.id.ll_about)
    LinearLayout llAbout;
    @BindView(R.id.rl_about)
    RelativeLayout rlAbout;
    @BindView(R.id.iv_education)
    ImageView ivEducation;
    @BindView(R.id.ll_education)
    LinearLayout llEducation;
    @BindView(R.id.rl_education)
    RelativeLayout rlEducation;
    @BindView(R.id.iv_work)
    ImageView ivWork;
    @BindView(R.id.ll_work)
    LinearLayout llWork;
    @BindView(R.id.rl_work)
    RelativeLayout rlWork;
    @BindView(R.id.iv_services)
    ImageView ivServices;
    @BindView(R.id.ll_services)
    LinearLayout llServices;
    @BindView(R.id.rl_services)
    RelativeLayout rlServices;
    @BindView(R.id.iv_specilisation)
    ImageView ivSpecilisation;
    @BindView(R.id.ll_awards)
    LinearLayout llAwards;
    @BindView(R.id.rl_awards)
    RelativeLayout rlAwards;
    @BindView(R.id.rb_rating)
    RatingBar rbRating;
    @BindView(R.id.tv_doctorrating)
    CustomTextView tvDoctorrating;
    @BindView(R.id.ctv_aboutus)
    CustomTextView ctvAboutus;
    @BindView(R.id.ctv_education)
    CustomTextView ctvEducation;
    @BindView(R.id.ctv_work_exp)
    CustomTextView ctvWorkExp;
    @BindView(R.id.ctv_services)
    CustomTextView ctvServices;
    @BindView(R.id.ctv_awards)
    CustomTextView ctvAwards;
    Unbinder unbinder;
    /**
     * Set only in onCreateView from the "DATA" argument. The constructor parameter of the same
     * name is never stored here, so this field stays null until the view is created.
     */
    DAODoctorProfile.Data mDataList;

    public ProfileOverviewFragment() {
    }

    /**
     * The Data is only serialised here. It reaches mDataList when onCreateView parses the "DATA"
     * argument back with Gson.
     */
    public ProfileOverviewFragment(DAODoctorProfile.Data mDataList) {
        Bundle args = new Bundle();
        args.putString("DATA", new Gson().toJson(mDataList));
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_overview, container, false);
        // Parsing must happen before setValues, which reads every value from mDataList.
        // getArguments() is non-null only if the one-argument constructor was used.
        mDataList = new Gson().fromJson(getArguments().getString("DATA"), DAODoctorProfile.Data.class);
        // Binding must come before setValues, because that method writes into the injected fields.
        // The returned Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(ProfileOverviewFragment.this, view);
        setValues();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the injected view references so the fragment no longer points at the destroyed
        // view tree. The next onCreateView binds again.
        unbinder.unbind();
    }

    public void setValues() {
        ctvAboutus.setText(AppUtils.getDoctorProfileScreenData(getActivity()).getLblAboutUs());
        ctvAwards.setText(AppUtils.getDoctorProfileScreenData(getActivity()).getLblAwards());
        ctvEducation.setText(AppUtils.getDoctorProfileScreenData(getActivity()).getLblEducation());
        ctvServices.setText(AppUtils.getDoctorProfileScreenData(getActivity()).getLblServices());
        ctvWorkExp.setText(AppUtils.getDoctorProfileScreenData(getActivity()).getLblWorkExperience());

        tvDoctorname.setText(AppUtils.getCommonData(getActivity()).getLblDr() +
                mDataList.getDoctorDetails().getFirstName() + " " + mDataList.getDoctorDetails().getLastName());
        tvDoctortype.setText(mDataList.getDoctorDetails().getSpeciality());
        tvDoctoredu.setText(mDataList.getDoctorDetails().getServices());
        // Country "X" and city "Y" give "(X,Y)", with no space after the comma.
        tvDoctorloc.setText("(" + mDataList.getDoctorDetails().getCountryname() + "," + mDataList.getDoctorDetails().getCityname() + ")");
        tvAboutus.setText(mDataList.getDoctorDetails().getBiography());
        // Only "Paid" and "Custom Price", in any letter case, show currency then amount, e.g. "$"
        // and "50" give "$50". Any other price type is shown as its own text. getPriceType must
        // not be null.
        if (mDataList.getDoctorDetails().getPriceType().equalsIgnoreCase("Paid") || mDataList.getDoctorDetails().getPriceType().equalsIgnoreCase("Custom Price")) {
            tvDoctorexp.setText(mDataList.getDoctorDetails().getCurrency() + mDataList.getDoctorDetails().getAmount());
        } else {
            tvDoctorexp.setText(mDataList.getDoctorDetails().getPriceType());
        }

        // A rating count of 12 shows as "(12)" beside the bar.
        tvDoctorrating.setText("("+ mDataList.getDoctorDetails().getRatingCount()+")");
        // The rating arrives as a string and must parse as a float; for example, "4.5" fills four
        // and a half stars.
        rbRating.setRating(Float.parseFloat(mDataList.getDoctorDetails().getRatingValue()));
        // The image path is appended to AppConstants.BASE_URL. The placeholder shows while loading
        // and also when the load fails, and corners are rounded by 18 pixels.
        Glide.with(getActivity()).load(AppConstants.BASE_URL +mDataList.getDoctorDetails().getProfileimage()).apply(RequestOptions.bitmapTransform(new RoundedCorners(18)).placeholder(R.drawable.ic_placeholder).error(R.drawable.ic_placeholder)).into(ivDoctor);

        // Each entry adds one row of institute, degree and completion year. An empty list hides
        // the whole education container.
        if (mDataList.getEducation().size() > 0) {
            for (int i = 0; i < mDataList.getEducation().size(); i++) {
                addDynamicViews(mDataList.getEducation().get(i).getInstitute(), mDataList.getEducation().get(i).getDegree(), mDataList.getEducation().get(i).getYearOfCompletion(), llEducation);
            }
        } else {
            rlEducation.setVisibility(View.GONE);
        }

        if (mDataList.getExperience().size() > 0) {
            for (int i = 0; i < mDataList.getExperience().size(); i++) {
                DAODoctorProfile.Experience experience = mDataList.getExperience().get(i);
                // The period is joined with a hyphen, so from 2015 to 2018 gives "2015-2018".
                addDynamicViews(experience.getDesignation(), experience.getHospitalName(), experience.getFrom() + "-" + experience.getTo(), llWork);
            }
        } else {
            rlWork.setVisibility(View.GONE);
        }

        if (mDataList.getAwards().size() > 0) {
            for (int i = 0; i < mDataList.getAwards().size(); i++) {
                DAODoctorProfile.Award award = mDataList.getAwards().get(i);
                // The empty third text keeps that slot hidden, so each award row shows only the
                // award and its year.
                addDynamicViews(award.getAwards(), award.getAwardsYear(), "", llAwards);
            }
        } else {
            rlAwards.setVisibility(View.GONE);
        }


        // The services string is split on commas, so "a,b" yields two rows that show only their
        // first text. Parts are not trimmed, and an empty string hides the section.
        if (!mDataList.getDoctorDetails().getServices().isEmpty()) {
            List<String> service = Arrays.asList(mDataList.getDoctorDetails().getServices().split(","));
            for (int i = 0; i < service.size(); i++) {
                addDynamicViews(service.get(i), "", "", llServices);
            }
        } else {
            rlServices.setVisibility(View.GONE);
        }

    }

    /**
     * Inflates one list_education row and appends it to layout. text1 always fills the first slot;
     * text2 and text3 appear only when non-empty. Callers therefore pass "" to hide a slot and
     * must not pass null.
     */
    private void addDynamicViews(String text1, String text2, String text3, LinearLayout layout) {
        LayoutInflater inflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View addView = inflater.inflate(R.layout.list_education, null);

        CustomTextView tvText1 = addView.findViewById(R.id.tv_college);
        CustomTextView tvText2 = addView.findViewById(R.id.tv_degree);
        CustomTextView tvText3 = addView.findViewById(R.id.tv_yoc);

        // Hidden first so an empty value leaves no blank line. The checks below reveal only the
        // slots that have text.
        tvText2.setVisibility(View.GONE);
        tvText3.setVisibility(View.GONE);

        tvText1.setText(text1);
        if (!text2.isEmpty()) {
            tvText2.setVisibility(View.VISIBLE);
            tvText2.setText(text2);
        }

        if (!text3.isEmpty()) {
            tvText3.setVisibility(View.VISIBLE);
            tvText3.setText(text3);
        }

        layout.addView(addView);
    }


}
