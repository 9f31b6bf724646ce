/*
 * Extends the phone login fragment: the chosen CountryModel supplies the country code and the
 * mainland check, and this class overrides what happens after a refused or a finished login.
 * onBindView builds the country list from two parallel resource arrays, selects the first entry
 * and makes the country row toggle the list. Picking a row records it in the country field, hides
 * the list and redraws it. Because country is first set in onBindView, countryCode and
 * isMainlandNumber need the view bound before they are called.
 */
package com.lanvovo.dashi.login.gmlogin;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.login.R;
import com.lanvovo.dashi.login.gmlogin.adapter.CountryAdapter;
import com.lanvovo.dashi.login.gmlogin.model.CountryModel;
import com.lanvovo.dashi.login.gmlogin.view.GmErrorCodeDialog;
import com.lanvovo.dashi.login.phone_login.PhoneLoginFragment;
import com.lanvovo.dashi.service.login.model.LoginModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Phone login for a chosen country or region: the country row opens the list of calling codes
 * ({@link CountryAdapter}); the code is sent under the chosen one, and a number outside the
 * mainland (86) is checked as a 3 to 17 digit account. A refused code shows
 * {@link GmErrorCodeDialog}; once logged in, the page closes.
 */
public class GmLoginFragment extends PhoneLoginFragment {

    /**
     * Null until onBindView calls showCountry. After that it always holds one of the entries built
     * from the resource arrays.
     */
    private CountryModel country;
    private TextView countryView;
    private RecyclerView countryList;

    public static GmLoginFragment newInstance(Bundle args) {
        GmLoginFragment fragment = new GmLoginFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_gm_login_fragment;
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);
        Resources res = getResources();
        String[] names = res.getStringArray(R.array.login_gm_country_names);
        // names and codes are parallel arrays read by the same index. The loop runs over names, so
        // codes must have at least as many entries.
        int[] codes = res.getIntArray(R.array.login_gm_country_codes);
        List<CountryModel> countries = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            countries.add(new CountryModel(names[i], codes[i]));
        }
        countryView = view.findViewById(R.id.login_gm_country);
        countryList = view.findViewById(R.id.login_gm_country_list);
        RAdapter adapter = new RAdapter(countries);
        // The adapter receives the first entry's code as its starting selection. A click shows the
        // picked country, hides the list and redraws every row so the rows reflect the new choice.
        adapter.register(CountryModel.class, new CountryAdapter(countries.get(0).getCode(), model -> {
            showCountry(model);
            countryList.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        }));
        countryList.setLayoutManager(new LinearLayoutManager(getContext()));
        countryList.setAdapter(adapter);
        // Tapping the country row switches the list between visible and gone.
        countryView.setOnClickListener(v -> countryList.setVisibility(
                countryList.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        // The first entry is the default, matching the code the adapter starts with.
        showCountry(countries.get(0));
    }

    private void showCountry(CountryModel model) {
        country = model;
        // For example, a name "A" with code 44 makes the row read "A +44".
        countryView.setText(model.getName() + " +" + model.getCode());
    }

    @Override
    protected String countryCode() {
        // Returns plain digits without the plus sign; for example, code 852 gives "852".
        return String.valueOf(country.getCode());
    }

    @Override
    protected boolean isMainlandNumber() {
        // Only code 86 counts as mainland, so every other code gets the non-mainland number check.
        return country.getCode() == 86;
    }

    @Override
    protected void onLoginRefused(HttpModel<LoginModel> model) {
        // Replaces the base class's handling of a refusal without calling super. It shows the
        // error dialog and passes this fragment to it.
        new GmErrorCodeDialog(getContext(), this).show();
    }

    @Override
    protected void finishLogin(String token) {
        // The base login steps run first, and only then is the hosting activity closed. The check
        // skips this when the fragment is already detached or the activity is already finishing.
        super.finishLogin(token);
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().finish();
        }
    }
}
