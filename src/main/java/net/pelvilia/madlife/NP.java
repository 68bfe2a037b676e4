/*
 * Builds the player's info screen in portrait from the game database restored from the intent
 * extras. refreshAll asks each load method in turn to look up the player's character row and
 * related table rows. Each method appends a white header row and then, per match, a tinted
 * two-column text row from addTextRow plus a thin spacer row from addRow. A help overlay shares
 * the helpPage and helpVisible fields with the help buttons and the seek bar. setHelpVisible swaps
 * the overlay with the main scroll view and redraws the help image for the current page.
 */
package net.pelvilia.madlife;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TableRow.LayoutParams;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import unnamed.ActionHandler;
import unnamed.ActivityNavigator;
import unnamed.BaseActivity;
import unnamed.GameDatabase;
import unnamed.NumberCodec;

/**
 * Activity that fills tables with the player's buildings, accounts, jobs
 * and the city's listings.
 */

public class NP extends BaseActivity {

    /**
     * Supplies building templates and help images, and is created fresh with each activity.
     */
    public ActionHandler settings = new ActionHandler();
    public GameDatabase database;

    /**
     * Mirrors whether the help overlay is showing. Only setHelpVisible writes it.
     */
    public boolean helpVisible = false;
    /**
     * Kept between 0 and the seek bar's maximum by the back and forward buttons and by the seek
     * bar listener.
     */
    public int helpPage = 0;

    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.np);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // A new database object per screen; the intent extras, when present, refill its tables
        // before any table is read.
        database = new GameDatabase(this, null, null, 1, false);

        Bundle b = getIntent().getExtras();
        if (b != null) {
            ActivityNavigator nav = new ActivityNavigator(this);
            nav.restoreTables(database, b);
        }

        // Must run after the restore, because every loader reads the restored tables.
        refreshAll();
    }

    // Shows or hides the help layout of the given activity
    public static void setHelpState(NP activity, boolean state) {
        activity.setHelpVisible(state);
    }

    public void Leave(View view) {
        ActivityNavigator nav = new ActivityNavigator(this);
        nav.goToGameScreen("", "", database, "", "", "", "", "", "", "");
    }

    /**
     * Back key is ignored; Leave is the only way back to the game screen.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Appends a spacer row holding three empty LinearLayouts whose height is weight pixels. Every
     * caller passes 1, so each data row is followed by a 1 px gap.
     */
    public final void addRow(int tablelayout, int weight) {
        TableLayout addroot = findViewById(tablelayout);

        TableRow addrowthree = new TableRow(this);
        LayoutParams addparamsthree = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addrowthree.setLayoutParams(addparamsthree);

        LinearLayout addminithree = new LinearLayout(this);
        LayoutParams addminiparamsthree = new LayoutParams(
                LayoutParams.WRAP_CONTENT, weight);
        addminithree.setLayoutParams(addminiparamsthree);

        LinearLayout addminifour = new LinearLayout(this);
        LayoutParams addminiparamsfour = new LayoutParams(
                LayoutParams.WRAP_CONTENT, weight);
        addminifour.setLayoutParams(addminiparamsfour);

        LinearLayout addminifive = new LinearLayout(this);
        LayoutParams addminiparamsfive = new LayoutParams(
                LayoutParams.WRAP_CONTENT, weight);
        addminifive.setLayoutParams(addminiparamsfive);

        addrowthree.addView(addminithree);
        addrowthree.addView(addminifour);
        addrowthree.addView(addminifive);
        addroot.addView(addrowthree);
    }

    /**
     * Appends a row with two text cells, each 105 px wide, separated by a 5 px empty layout. Both
     * cells get the same background and text colour, which is how header and data rows differ.
     */
    public final void addTextRow(int tablelayout, String firstCol, String secondCol,
                            int colorBack, int colorFore) {
        TableLayout addroot = findViewById(tablelayout);

        TableRow addrow = new TableRow(this);
        LayoutParams addparams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        addrow.setLayoutParams(addparams);

        TextView addtextfirst = new TextView(this);
        addtextfirst.setText(firstCol);
        addtextfirst.setBackgroundColor(colorBack);
        addtextfirst.setTextColor(colorFore);
        LayoutParams addparamstext = new LayoutParams(
                105, LayoutParams.WRAP_CONTENT);
        addtextfirst.setLayoutParams(addparamstext);

        TextView addtextsecond = new TextView(this);
        addtextsecond.setText(secondCol);
        addtextsecond.setBackgroundColor(colorBack);
        addtextsecond.setTextColor(colorFore);
        LayoutParams addparamstext2 = new LayoutParams(
                105, LayoutParams.WRAP_CONTENT);
        addtextsecond.setLayoutParams(addparamstext2);

        LinearLayout addminitwo = new LinearLayout(this);
        LayoutParams addparamstwo = new LayoutParams(
                5, LayoutParams.WRAP_CONTENT);
        addminitwo.setLayoutParams(addparamstwo);

        addrow.addView(addtextfirst);
        addrow.addView(addminitwo);
        addrow.addView(addtextsecond);

        TableLayout.LayoutParams layout = new TableLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        addroot.addView(addrow, layout);

    }

    // Help Button Pressed
    public void setHelp(View view) {
        // Toggles the overlay; showing it also redraws the image for the current helpPage.
        setHelpVisible(!helpVisible);
    }

    // Help: Back button
    public void setHelp_last(View view) {

        SeekBar s = findViewById(R.id.SeekBar_help_seek);

        // Clamps at zero, so pressing back on page 0 leaves it at 0.
        helpPage = helpPage - 1;
        if (helpPage < 0) {
            helpPage = 0;
        }// No negative page numbers.
        // Redraws before updating the bar. If the progress then changes, the seek bar listener
        // fires and redraws once more with the same page.
        setHelpVisible(true);// Refresh the page number.

        s.setProgress(helpPage);// Set seekbar accordingly.
    }

    // Help: Forward button
    public void setHelp_next(View view) {

        SeekBar s = findViewById(R.id.SeekBar_help_seek);

        helpPage = helpPage + 1;
        // Clamps at the seek bar's maximum, so with a max of 4, pressing forward on page 4 stays
        // on 4.
        if (helpPage > s.getMax()) {
            helpPage = s.getMax();
        }// Keep within limits
        setHelpVisible(true);// Refresh the page number.

        s.setProgress(helpPage);// Set seekbar accordingly.
    }

    /**
     * Lists buildings whose column 2 matches the character's id c[0], named through the template
     * for the building's type e[1].
     */
    public final void loadOwnedBuildings() {
        TextView cap = findViewById(R.id.textview_np_b_name);

        // The character row is found by column 1 equal to "1", and c[2] supplies the name used in
        // the caption.
        String[] c = database.charactersTable.getRow(1, "1");

        cap.setText(c[2] + "'s Owned Buildings");

        this.addTextRow(R.id.tableLayout_b_buildings, "Building Name",
                "Address", getResources().getColor(R.color.colorWhite),
                getResources().getColor(R.color.colordark));

        String[] d = database.buildingsTable.select(0, 2, c[0]);

        if (d.length > 0) {

            for (int i = 0; i < d.length; i++) {

                // Each value from select is looked up again by column 0 to get the full building
                // row; e[4] and e[5] form the address.
                String[] e = database.buildingsTable.getRow(0, d[i]);
                String[] f = settings.getTemplate(e[1]);

                this.addTextRow(R.id.tableLayout_b_buildings, f[2], e[4]
                                + " St. & " + e[5] + " Ave.",
                        getResources().getColor(R.color.colorPrimary_tint),
                        getResources().getColor(R.color.colorWhite));
                this.addRow(R.id.tableLayout_b_buildings, 1);
            }
        }
    }

    /**
     * Lists bank rows whose column 1 is the character's id and column 4 is "0", showing the
     * balance e[2] with a dollar sign.
     */
    public final void loadBankAccounts() {

        TextView cap = findViewById(R.id.textview_np_b_bankaccounts);

        String[] c = database.charactersTable.getRow(1, "1");

        cap.setText(c[2] + "'s Bank Accounts");

        this.addTextRow(R.id.tableLayout_b_bankaccounts, "Cash in Bank",
                "Address", getResources().getColor(R.color.colorWhite),
                getResources().getColor(R.color.colordark));

        String[] d = database.bankTable.select(0, 1, c[0], 4, "0");

        if (d.length > 0) {

            for (int i = 0; i < d.length; i++) {

                String[] e = database.bankTable.getRow(0, d[i]);
                // The address comes from the items row referenced by e[3], using its columns 6 and
                // 7.
                String[] f = database.itemsTable.getRow(0, e[3]);

                this.addTextRow(R.id.tableLayout_b_bankaccounts, "$" + e[2],
                        f[6] + " St. & " + f[7] + " Ave.",
                        getResources().getColor(R.color.colorPrimary_tint),
                        getResources().getColor(R.color.colorWhite));
                this.addRow(R.id.tableLayout_b_bankaccounts, 1);
            }
        }
    }

    /**
     * Shows at most one job, because getRow with three column/value pairs returns a single row.
     * The pairs are: character id in column 1, "0" in column 3 and "1" in column 6.
     */
    public final void loadJobs() {

        TextView cap = findViewById(R.id.textview_np_b_jobs);

        String[] c = database.charactersTable.getRow(1, "1");

        cap.setText(c[2] + "'s Jobs");

        this.addTextRow(R.id.tableLayout_b_jobs, "Job Title", "Address",
                getResources().getColor(R.color.colorWhite),
                getResources().getColor(R.color.colordark));

        String[] d = database.employeeTable.getRow(1, c[0], 3, "0", 6, "1");

        // An empty result adds no row, leaving only the header.
        if (d.length > 0) {

            // d[2] points to the workplace building whose columns 4 and 5 give the address, and
            // d[7] is the title shown.
            String[] g = database.buildingsTable.getRow(0, d[2]);

            this.addTextRow(R.id.tableLayout_b_jobs, d[7], g[4] + " St. & "
                            + g[5] + " Ave.",
                    getResources().getColor(R.color.colorPrimary_tint),
                    getResources().getColor(R.color.colorWhite));
            this.addRow(R.id.tableLayout_b_jobs, 1);

        }

    }

    /**
     * Lists items of type "25" with column 10 "0" and column 11 equal to the character's id,
     * showing e[15] under the Rent Hours header.
     */
    public final void loadRentedBedrooms() {

        TextView cap = findViewById(R.id.textview_np_b_bedrooms);

        String[] c = database.charactersTable.getRow(1, "1");

        cap.setText(c[2] + "'s Rented Bedrooms");

        this.addTextRow(R.id.tableLayout_b_bedrooms, "Rent Hours", "Address",
                getResources().getColor(R.color.colorWhite),
                getResources().getColor(R.color.colordark));

        String[] d = database.itemsTable.select(0, 1, "25", 10, "0", 11, c[0]);

        if (d.length > 0) {

            for (int i = 0; i < d.length; i++) {

                String[] e = database.itemsTable.getRow(0, d[i]);

                this.addTextRow(R.id.tableLayout_b_bedrooms, e[15],
                        e[6] + " St. & " + e[7] + " Ave.",
                        getResources().getColor(R.color.colorPrimary_tint),
                        getResources().getColor(R.color.colorWhite));
                this.addRow(R.id.tableLayout_b_bedrooms, 1);

            }

        }

    }

    /**
     * Lists items of type "1" with column 10 "0" that still have room for accounts. The number
     * already used is the count of bank rows pointing at the item with column 4 "0".
     */
    public final void loadAvailableBanks() {
        this.addTextRow(R.id.tableLayout_b_avbanks, "Available Accounts",
                "Addresss", getResources().getColor(R.color.colorWhite),
                getResources().getColor(R.color.colordark));
        String[] a = database.itemsTable.select(0, 1, "1", 10, "0");
        if (a.length > 0) {
            for (int i = 0; i < a.length; i++) {

                int g = 0;
                String[] items = database.itemsTable.getRow(0, a[i]);
                NumberCodec c = new NumberCodec();
                // The capacity is stored encoded in items[4], and NumberCodec turns it into an int
                // for the comparison.
                int maximum = c.decode(items[4]);
                String[] j = database.bankTable.select(0, 3, items[0], 4, "0");
                g = j.length;

                // Only items below capacity are listed. With 3 accounts and a maximum of 5 the row
                // reads "3/5", while at 5 of 5 the item is hidden.
                if (g < maximum) {
                    this.addTextRow(R.id.tableLayout_b_avbanks, g + "/"
                                    + maximum, items[6] + " St. & " + items[7] + " Ave.",
                            getResources().getColor(R.color.colorPrimary_tint),
                            getResources().getColor(R.color.colorWhite));
                    this.addRow(R.id.tableLayout_b_avbanks, 1);
                }
            }
        }
    }

    /**
     * For each building of type "2", collects items of type "22" whose columns 6 to 8 equal the
     * building's columns 4 to 6, with columns 5 and 10 at "0".
     */
    public final void loadAvailableHospitals() {
        this.addTextRow(R.id.tableLayout_b_avhos, "Available Beds", "Address",
                getResources().getColor(R.color.colorWhite),
                getResources().getColor(R.color.colordark));

        String[] a = database.buildingsTable.select(0, 1, "2");
        if (a.length > 0) {
            for (int i = 0; i < a.length; i++) {

                String[] buildings = database.buildingsTable.getRow(0, a[i]);

                String[] t = database.itemsTable.select(0, 1, "22", 5, "0", 6,
                        buildings[4], 7, buildings[5], 8, buildings[6], 10, "0");
                int f = 0;
                if (t.length > 0) {

                    for (int j = 0; j < t.length; j++) {

                        String[] h = database.itemsTable.getRow(0, t[j]);
                        // f counts the items whose column 11 is "0".
                        if (h[11].equals("0")) {
                            f = f + 1;
                        }
                    }
                    // A building appears only when f is above zero. For 4 items with one at "0", f
                    // is 1 and the row reads "3/4".
                    if (f > 0) {
                        this.addTextRow(R.id.tableLayout_b_avhos, (t.length - f)
                                        + "/" + t.length,
                                buildings[4] + " St. & " + buildings[5] + " Ave.",
                                getResources().getColor(R.color.colorPrimary_tint),
                                getResources().getColor(R.color.colorWhite));
                        this.addRow(R.id.tableLayout_b_avhos, 1);
                    }
                }
            }
        }
    }

    /**
     * Lists every character whose column 23 is "1", showing column 2 and column 3 under the name
     * and age headers.
     */
    public final void loadObituaries() {
        this.addTextRow(R.id.tableLayout_b_obituary, "Citizen Name", "Age",
                getResources().getColor(R.color.colorWhite),
                getResources().getColor(R.color.colordark));

        String[] cit = database.charactersTable.select(0, 23, "1");
        if (cit.length > 0) {
            for (int i = 0; i < cit.length; i++) {

                String[] citizen = database.charactersTable.getRow(0, cit[i]);
                this.addTextRow(R.id.tableLayout_b_obituary, citizen[2],
                        citizen[3], getResources().getColor(R.color.colorPrimary_tint),
                        getResources().getColor(R.color.colorWhite));
                this.addRow(R.id.tableLayout_b_obituary, 1);
            }
        }
    }

    /**
     * Lists buildings whose column 7 is "1", named through the template for their type.
     */
    public final void loadLandForSale() {
        this.addTextRow(R.id.tableLayout_b_landforsale, "Building Name",
                "Address", getResources().getColor(R.color.colorWhite),
                getResources().getColor(R.color.colordark));

        String[] a = database.buildingsTable.select(0, 7, "1");
        if (a.length > 0) {
            for (int i = 0; i < a.length; i++) {

                String[] buildings = database.buildingsTable.getRow(0, a[i]);
                String[] temp = settings.getTemplate(buildings[1]);

                this.addTextRow(R.id.tableLayout_b_landforsale, temp[2],
                        buildings[4] + " St. & " + buildings[5] + " Ave.",
                        getResources().getColor(R.color.colorPrimary_tint),
                        getResources().getColor(R.color.colorWhite));
                this.addRow(R.id.tableLayout_b_landforsale, 1);
            }
        }
    }

    /**
     * Considers buildings with columns 10 and 11 both "0" and a type of 3 or 5 through 24, so
     * types 1, 2 and 4 are never listed.
     */
    public final void loadAvailableMarkets() {
        this.addTextRow(R.id.tableLayout_b_avmarkets, "Store Type",
                "Addresss", getResources().getColor(R.color.colorWhite),
                getResources().getColor(R.color.colordark));
        String[] a = database.buildingsTable.select(0, 11, "0", 10, "0");
        if (a.length > 0) {
            for (int i = 0; i < a.length; i++) {

                String[] buildings = database.buildingsTable.getRow(0, a[i]);
                if (buildings[1].equals("3") | buildings[1].equals("5")
                        | buildings[1].equals("6") | buildings[1].equals("7")| buildings[1].equals("8")| buildings[1].equals("9")| buildings[1].equals("10")| buildings[1].equals("11")| buildings[1].equals("12")| buildings[1].equals("13")| buildings[1].equals("14")| buildings[1].equals("15")| buildings[1].equals("16")| buildings[1].equals("17")| buildings[1].equals("18")| buildings[1].equals("19")| buildings[1].equals("20")| buildings[1].equals("21")| buildings[1].equals("22")| buildings[1].equals("23")| buildings[1].equals("24")) {
                    // Unlike the other queries, this select asks for column 2 and filters items on
                    // column 5 "2", the building's coordinates and column 10 "0".
                    String[] items = database.itemsTable.select(2, 5, "2", 6,
                            buildings[4], 7, buildings[5], 8, buildings[6], 10, "0");
                    if (items.length > 0) {
                        // Only the first match's value is shown, so one row per building, however
                        // many items match.
                        this.addTextRow(R.id.tableLayout_b_avmarkets,
                                items[0], buildings[4] + " St. & " + buildings[5] + " Ave.",
                                getResources().getColor(R.color.colorPrimary_tint),
                                getResources().getColor(R.color.colorWhite));
                        this.addRow(R.id.tableLayout_b_avmarkets, 1);
                    }
                }
            }
        }
    }

    /**
     * Called from refreshAll; setting a listener replaces any earlier one on the same seek bar.
     */
    public void bindSeekBar() {
        SeekBar s = findViewById(R.id.SeekBar_help_seek);

        s.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {

                // Copies the bar position into helpPage, so dragging and the buttons share one
                // page counter.
                helpPage = seekBar.getProgress();// Get seekbar progress(current
                // number on seekbar)

                NP.setHelpState(NP.this, true);// Set the new state, refreshing
                // the page number.

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Not used, but still needed.
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Not used, but still needed.
            }

        });

    }

    /**
     * None of the loaders clear their tables, so each call appends another header and set of rows
     * after any existing ones.
     */
    public final void refreshAll() {

        loadOwnedBuildings();
        loadBankAccounts();
        loadJobs();
        loadObituaries();
        loadLandForSale();
        loadAvailableBanks();
        loadAvailableHospitals();
        loadAvailableMarkets();
        loadRentedBedrooms();

        // Hide the help menus, resets the menu fully.
        setHelpVisible(false);
        bindSeekBar();// Will bind the seek bar to this instance of the activity.
    }

    /** Used for showing or hiding the help layout */
    public final void setHelpVisible(boolean state){

        ScrollView mainscroll = findViewById(R.id.scrollView_game_main);
        ConstraintLayout datahelpCL = findViewById(R.id.ConstraintLayout_help);
        Button testb = findViewById(R.id.button_pb_test);
        Button helpb = findViewById(R.id.button_pb_help);

        if(state){
            mainscroll.setVisibility(View.INVISIBLE);
            datahelpCL.setVisibility(View.VISIBLE);
            testb.setVisibility(View.INVISIBLE);
            helpb.setVisibility(View.INVISIBLE);
            helpVisible = true;
        }else{
            mainscroll.setVisibility(View.VISIBLE);
            datahelpCL.setVisibility(View.INVISIBLE);
            testb.setVisibility(View.VISIBLE);
            helpb.setVisibility(View.VISIBLE);
            helpVisible = false;
        }

        // The image is redrawn only when showing, using the "NP" key and the current helpPage;
        // hiding leaves the image unchanged.
        if(state){
            ImageView imageView = findViewById(R.id.ImageView_helpinfo);
            SeekBar seekbar = findViewById(R.id.SeekBar_help_seek);
            settings.setHelpImage(imageView,seekbar,"NP",helpPage);}

    }

}
