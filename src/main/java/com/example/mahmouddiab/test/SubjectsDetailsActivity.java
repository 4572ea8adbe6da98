/*
 * Shows one subject's courses in tabs. The first tab, "all courses", loads the category URL, and
 * each following tab loads the matching sub-category URL. The subject model arrives as a
 * Serializable extra that start puts under "subject". Fragments are created lazily, one per tab,
 * and tagged with the tab's text. Selecting a tab shows its fragment, adding it first if needed,
 * and hides every other existing one, so a fragment is kept once created rather than being
 * replaced.
 */
package com.example.mahmouddiab.test;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.mahmouddiab.test.models.SubjectDetailModel;
import com.example.mahmouddiab.test.subjectDetails.SubjectDetailsFragment;

public class SubjectsDetailsActivity extends AppCompatActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.sliding_tabs)
    TabLayout tabLayout;
    @BindView(R.id.title)
    TextView title;

    /**
     * The model is passed as a Serializable extra under "subject", and onCreate reads it back
     * under the same key.
     */
    public static void start(Context context , SubjectDetailModel subjectDetailModel) {

        Intent intent = new Intent(context, SubjectsDetailsActivity.class);
        intent.putExtra("subject",subjectDetailModel);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subjects_details);
        ButterKnife.bind(this);

        // The activity must be opened through start; without the extra this is null and the next
        // lines throw.
        final SubjectDetailModel subjectDetailModel = (SubjectDetailModel) getIntent().getSerializableExtra("subject");

        // Tab 0 is the fixed "all courses" tab, so sub-category tabs begin at position 1.
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.getTabAt(0).setText("all courses");
        title.setText(subjectDetailModel.getCategory());

        toolbar.setNavigationIcon(R.drawable.back_green);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        // Tab i+1 takes sub name i, and selecting it later loads sub URL i. For example, sub names
        // [A, B] give tabs "all courses", "A", "B", and selecting "B" at position 2 loads
        // getSubUrl().get(1).
        for (int i = 0 ;i< subjectDetailModel.getCategoryModels().getSubName().size();i++){
            tabLayout.addTab(tabLayout.newTab());
            tabLayout.getTabAt(i+1).setText(subjectDetailModel.getCategoryModels().getSubName().get(i));
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // If the fragment manager already holds a fragment under the first tab's text, it is shown
        // rather than added a second time.
        if(getSupportFragmentManager().findFragmentByTag(tabLayout.getTabAt(0).getText().toString())!=null) {

            transaction.show(getSupportFragmentManager().findFragmentByTag(tabLayout.getTabAt(0).getText().toString())).commit();
        }else
            transaction.add(R.id.container,SubjectDetailsFragment.getInstance(subjectDetailModel.getCategoryUrl()),tabLayout.getTabAt(0).getText().toString()).commit();


        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Fragments are looked up by tab text, so two tabs with the same text share one
                // fragment.
                if(getSupportFragmentManager().findFragmentByTag(tab.getText().toString())!=null)
                    getSupportFragmentManager().beginTransaction().show(getSupportFragmentManager().findFragmentByTag(tab.getText().toString())).commit();
                else if(tab.getPosition()!=0){
                    getSupportFragmentManager().beginTransaction().add(R.id.container,SubjectDetailsFragment.getInstance(subjectDetailModel.getCategoryModels().getSubUrl().get(tab.getPosition()-1)),tab.getText().toString()).commit();
                }else
                    getSupportFragmentManager().beginTransaction().add(R.id.container,SubjectDetailsFragment.getInstance(subjectDetailModel.getCategoryUrl()),tab.getText().toString()).commit();


                // Hides every other tab's existing fragment, one transaction each. Text is
                // compared ignoring case, so a tab whose text differs from the selected one only
                // by case is not hidden.
                for (int i = 0 ;i<tabLayout.getTabCount();i++){
                    if(!tabLayout.getTabAt(i).getText().toString().equalsIgnoreCase(tab.getText().toString()) && getSupportFragmentManager().findFragmentByTag(tabLayout.getTabAt(i).getText().toString())!=null){
                        getSupportFragmentManager().beginTransaction().hide(getSupportFragmentManager().findFragmentByTag(tabLayout.getTabAt(i).getText().toString())).commit();
                    }
                }


            }

            // Nothing is needed here, because selecting a tab already hides all the others.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
}
