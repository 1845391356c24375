/*
 * Sends a Retrofit call asynchronously and turns its outcome into one callback on a
 * RetrofitResHandler. On a response, the caller's string key picks which body type the response
 * header is read from. The header code then picks the callback: 200 or 201 give success, 498
 * raises AppUtils.InactiveAlert, and anything else gives failure. When no header can be read, the
 * HTTP status decides instead. On a transport failure, the error is shown as a toast and passed on
 * as the failure data. The shared progress dialog is dismissed on both paths.
 */
package com.elvatia.webservice;

import android.content.Context;
import android.util.Log;

import com.elvatia.R;
import com.elvatia.model.BaseResponse;
import com.elvatia.model.DAOAvailableTimeslots;
import com.elvatia.model.DAOCalculateApnt;
import com.elvatia.model.DAOCouponList;
import com.elvatia.model.DAODoctorViewAll;
import com.elvatia.model.DAOHomePage;
import com.elvatia.model.DAOLanguageList;
import com.elvatia.model.DAOLogin;
import com.elvatia.model.DAOMultiLanguage;
import com.elvatia.model.DAOSessionSlots;
import com.elvatia.model.DAOSpecializationViewAll;
import com.elvatia.model.ResponseHeader;
import com.elvatia.utils.AppUtils;
import com.elvatia.utils.ProgressDlg;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RetrofitHandler {

    /**
     * mContext is used only for toasts and alerts. responeModel names the expected body type, and
     * it is handed back unchanged with isLoadMore to each callback, so one handler can tell
     * several requests apart.
     */
    public static <T> void executeRetrofit(Context mContext, Call<T> call,
                                           final String responeModel,
                                           final RetrofitHandler.RetrofitResHandler retrofitResHandler, final boolean isLoadMore) {

        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // The dialog is closed before any parsing, so it goes away even if a callback
                // below throws.
                ProgressDlg.dismissProgressDialog();
                ResponseHeader responseHeader = null;
                try {
                    // A null key makes this switch throw; the catch below then leaves the header
                    // null, and the HTTP status decides the callback.
                    switch (responeModel) {
                        case "LOGIN":
                            // A null body casts without error, but getResponseHeader then throws;
                            // the header stays null, and the status check below decides.
                            responseHeader = ((DAOLogin) response.body()).getResponseHeader();
                            break;
                        case "BOOKAPNT":
                        case "REGISTER":
                        case "INCOMINGCALL":
                        case "ENDCALL":
                        case "CHANGEPASSWORD":
                        // Java matches cases regardless of where default sits, so the five cases
                        // above and any key not listed below share this branch. It reads the
                        // header only from a BaseResponse body; any other body, or none, is
                        // reported here by the HTTP status, and only here.
                        default:
                            try {
                                if (response.body() instanceof BaseResponse) {
                                    responseHeader = ((BaseResponse)response.body()).getResponseHeader();
                                } else {
                                    if(response.isSuccessful()){
                                        retrofitResHandler.onSuccess(response.body(), isLoadMore, responeModel);
                                    } else {
                                        retrofitResHandler.onResponseFailure(response.body(), isLoadMore, responeModel);
                                    }
                                    // Returning skips the header check below, so the handler is
                                    // called exactly once on this path.
                                    return;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case "HOMEPAGE":
                            responseHeader = ((DAOHomePage) response.body()).getResponseHeader();
                            break;
                        case "DOCTORSVIEWALL":
                            responseHeader = ((DAODoctorViewAll) response.body()).getResponseHeader();
                            break;
                        case "SPECIALIZATIONVIEWALL":
                            responseHeader = ((DAOSpecializationViewAll) response.body()).getResponseHeader();
                            break;
                        case "FETCHAVAILABLESLOTS":
                            responseHeader = ((DAOAvailableTimeslots) response.body()).getResponseHeader();
                            break;
                        case "GETSESSIONSLOTS":
                            responseHeader = ((DAOSessionSlots) response.body()).getResponseHeader();
                            break;
                        case "CALAPNT":
                            responseHeader = ((DAOCalculateApnt) response.body()).getResponseHeader();
                            break;
                        // CHECKCOUPON reads its header through the same DAOCalculateApnt cast as
                        // CALAPNT.
                        case "CHECKCOUPON":
                            responseHeader = ((DAOCalculateApnt) response.body()).getResponseHeader();
                            break;
                        case "COUPONLIST":
                            responseHeader = ((DAOCouponList) response.body()).getResponseHeader();
                            break;
                        case "MULTILANGUAGE":
                            responseHeader = ((DAOMultiLanguage) response.body()).getResponseHeader();
                            break;
                        case "LANGUAGEDATA":
                            responseHeader = ((DAOLanguageList) response.body()).getResponseHeader();
                            break;

                    }
                } catch (Exception e) {
                    // A body of an unexpected type leaves the header null
                }
                // Exceptions thrown by the toast or by a handler callback are swallowed here, so a
                // throwing onSuccess does not lead on to onResponseFailure.
                try {
                    if (responseHeader != null && responseHeader.getResponseCode() != null) {
                        // Codes are compared as strings. For example, a header code "201" under
                        // HTTP 200 gives onSuccess, while a header code "400" under HTTP 200 still
                        // gives a toast and onResponseFailure.
                        if (responseHeader.getResponseCode().equalsIgnoreCase("200")
                                || responseHeader.getResponseCode().equalsIgnoreCase("201")) {
                            retrofitResHandler.onSuccess(response.body(), isLoadMore, responeModel);
                        } else {
                            // A 498 code raises the alert and calls neither handler method, so the
                            // caller gets no callback for this request.
                            if(responseHeader.getResponseCode().equalsIgnoreCase("498")){
                                AppUtils.InactiveAlert(mContext, "");
                            } else {
                                AppUtils.showToast(mContext, responseHeader.getResponseMessage());
                                retrofitResHandler.onResponseFailure(response.body(), isLoadMore, responeModel);
                            }

                        }
                    } else {
                        // Without a usable header (a null body, a null header or a null code), a
                        // 2xx status counts as success and any other status as failure.
                        if (response.isSuccessful()) {
                            retrofitResHandler.onSuccess(response.body(), isLoadMore, responeModel);
                        } else {
                            retrofitResHandler.onResponseFailure(response.body(), isLoadMore, responeModel);
                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable error) {
                // Every Exception subtype passes this test, so the listed network types add no
                // separate case.
                if (error instanceof UnknownHostException || error instanceof ConnectException || error instanceof SocketException
                        || error instanceof SocketTimeoutException || error instanceof Exception) {
                    Log.d("Exception", String.valueOf(error.getMessage()));
                    // A failure may carry no message; the toast then asks for the connection.
                    AppUtils.showToast(mContext, error.getMessage() != null ? error.getMessage()
                            : mContext.getString(R.string.txt_enable_internet));
                    // The Throwable itself is passed as the data argument, which the raw handler
                    // type allows; handlers must not assume that data is a response body on this
                    // path.
                    retrofitResHandler.onResponseFailure(error, isLoadMore, responeModel);
                    ProgressDlg.dismissProgressDialog();
                }
            }
        });
    }

    /**
     * Callers implement this interface. Above, it is used as a raw type, so T is not checked
     * against the call's body type, and data may be a body, null or a Throwable.
     */
    public interface RetrofitResHandler<T> {
        void onSuccess(T data, boolean isLoadMore, String responseModel);
        void onResponseFailure(T data, boolean isLoadMore, String responseModel);
        void onRequestFailure(T data, boolean isLoadMore, String responseModel);
    }
}
