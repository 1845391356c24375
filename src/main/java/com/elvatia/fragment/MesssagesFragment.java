/*
 * Loads the chat list as soon as the view is built and shows it in a vertical list. onCreateView
 * inflates the layout, keeps the RecyclerView and calls getChatList. getChatList shows the shared
 * progress dialog and hands the request to RetrofitHandler under the tag "CHATLIST".
 * RetrofitHandler reports back through the three callbacks: onSuccess matches that tag and builds
 * the list, while both failure callbacks only dismiss the progress dialog.
 */
package com.elvatia.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvatia.R;
import com.elvatia.adapter.MessagesAdapter;
import com.elvatia.model.DAOChatList;
import com.elvatia.utils.AppUtils;
import com.elvatia.utils.ProgressDlg;
import com.elvatia.webservice.ApiClient;
import com.elvatia.webservice.ApiInterface;
import com.elvatia.webservice.RetrofitHandler;

import retrofit2.Call;

public class MesssagesFragment extends Fragment implements RetrofitHandler.RetrofitResHandler  {
    RecyclerView rvChatList;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_messages, container, false);
        rvChatList = view.findViewById(R.id.rv_chatlist);

        // Runs after rvChatList is assigned, because onSuccess writes to that field when the
        // result arrives.
        getChatList();

        return view;
    }

    public void getChatList(){
        if (AppUtils.isNetworkAvailable(getActivity())) {
            ProgressDlg.clearDialog();
            ProgressDlg.showProgressDialog(getActivity(), null,null);
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);

            try {
                Call<DAOChatList> call = apiInterface.getChatList();
                RetrofitHandler.executeRetrofit(getActivity(), call, "CHATLIST", this, false);
            } catch (Exception e) {
                ProgressDlg.dismissProgressDialog();
                e.printStackTrace();
            }
        } else {
            AppUtils.showToast(getActivity(), getString(R.string.txt_enable_internet));
        }
    }


    @Override
    public void onRequestFailure(Object object, boolean isLoadmore, String tagName) {
        ProgressDlg.dismissProgressDialog();
    }

    @Override
    public void onResponseFailure(Object object, boolean isLoadmore, String tagName) {
        ProgressDlg.dismissProgressDialog();
    }

    @Override
    public void onSuccess(Object object, boolean isLoadmore, String tagName) {
        switch (tagName) {
            case "CHATLIST":
                // The cast relies on the "CHATLIST" tag being paired with a DAOChatList call in
                // getChatList. A fresh layout manager and a new adapter are set on every
                // successful load.
                DAOChatList objDAOChatList = (DAOChatList) object;
                rvChatList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                rvChatList.setAdapter(new MessagesAdapter(getActivity(), objDAOChatList.getData().getUsersList()));
                break;
        }
    }
}
