/*
 * Opens date pickers that fill EditText fields: a birth-date picker bounded by age limits, a motor
 * picker that fills an age-band description, and an expiry picker limited to dates from now on.
 * Each public entry point first stores the caller's Calendar and target fields in shared instance
 * fields, then shows a DatePickerDialog. That dialog's listener writes the picked day into the
 * Calendar and formats it into the fields. Dates are shown as "dd MMM yyyy". Ages are computed by
 * re-formatting the date as "dd/MM/yyyy" and splitting on slashes. getSelectedAge parses the shown
 * text back into an age.
 */
package com.jalleren.apps.agentaux.Helper;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.jalleren.apps.agentaux.Classes.ErrorHandler;
import com.jalleren.apps.agentaux.DatabaseHelper.MotorPremiumCalculatorHelper;
import com.jalleren.apps.agentaux.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Objects;

public class DisplayDatePickerHelper {
    Calendar calendar;
    /**
     * These fields are shared state written by the public methods before a picker opens. The
     * listeners read whatever the most recent call stored.
     */
    EditText dateEditText, ageEditText, expiryEditText;



    private final Context context;
    public DisplayDatePickerHelper(Context context){
        this.context = context;
    }

    /**
     * Whole years between a "dd/MM/yyyy" date and today, less one if this year's birthday has not
     * come yet. Example: born 15/09/2000, today 10/09/2024 gives 2024-2000 = 24; the month is the
     * same and 10 < 15, so the result is 23.
     */
    private int getAge(String dateString) {
        String[] split = dateString.split("/");
        String dateOfMonth = split[0];
        String month = split[1];
        String year = split[2];


        int age;

        Calendar birthDay = Calendar.getInstance();

        int todayYear = birthDay.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so 1 is added to compare with the 1-based month in the
        // string.
        int today = birthDay.get(Calendar.MONTH) +1;
        int todayDay = birthDay.get(Calendar.DAY_OF_MONTH);

        age = todayYear - Integer.parseInt(year);
        if (today < Integer.parseInt(month)) {
            // if the birth month has not been reached yet this year, subtract 1 from the age
            age--;
        } else if(today == Integer.parseInt(month) && todayDay < Integer.parseInt(dateOfMonth)) {
            // if in same month but day is not born yet, then subtract 1 from year to calculate age
            age--;
        }
        // An age of 0 is reported as 1, so a date less than a year ago gives 1.
        if(age ==0)
            age = 1;
        return age;
    }

    /**
     * Maps a "dd/MM/yyyy" date to an age band from 1 to 12. The 1-based month from the string is
     * converted to the 0-based Calendar month before the difference is taken. Born
     * 20/03/2022, today 10/09/2024: 2*12 + (9-3) = 30 months, dayDiff -10, band 4.
     */
    private int getMotorAge(String dateString) {
        String[] split = dateString.split("/");
        String dateOfMonth = split[0];
        String month = split[1];
        String year = split[2];


        Calendar birthDay = new GregorianCalendar(Integer.parseInt(year),  Integer.parseInt(month) - 1, Integer.parseInt(dateOfMonth));

        Date currentDate = new Date();
        Calendar ret = new GregorianCalendar();
        ret.setTime(currentDate);

        int yearDiff = ret.get(Calendar.YEAR)- birthDay.get(Calendar.YEAR);
        int monthDiff = ret.get(Calendar.MONTH)-birthDay.get(Calendar.MONTH);
        int dayDiff = ret.get(Calendar.DAY_OF_MONTH)-birthDay.get(Calendar.DAY_OF_MONTH);
        // This is the whole-month difference with days ignored; the day difference is applied per
        // band below. The 12L keeps the multiplication in long.
        long monthAges = (yearDiff * 12L + monthDiff);

        // Each band's upper month bound counts only while dayDiff <= 0. Example: 12 months with
        // dayDiff 3 fails band 2 (12 < 12 is false) and falls to band 3; with dayDiff 0 it stays
        // in band 2. Band 1 takes under 5 months, and 5 months only when dayDiff <= 0. Anything
        // past 120 months gives 12.
        if(monthAges<6 && (dayDiff <= 0 || monthAges < 5))
            return 1;
        else if(monthAges<=12 && (dayDiff <= 0 || monthAges < 12))
            return 2;
        else if(monthAges<=24 && (dayDiff <= 0 || monthAges < 24))
            return 3;
        else if(monthAges<=36 && (dayDiff <= 0 || monthAges < 36))
            return 4;
        else if(monthAges<=48 && (dayDiff <= 0 || monthAges < 48))
            return 5;
        else if(monthAges<=60 && (dayDiff <= 0 || monthAges < 60))
            return 6;
        else if(monthAges<=72 && (dayDiff <= 0 || monthAges < 72))
            return 7;
        else if(monthAges<=84 && (dayDiff <= 0 || monthAges < 84))
            return 8;
        else if(monthAges<=96 && (dayDiff <= 0 || monthAges < 96))
            return 9;
        else if(monthAges<=108 && (dayDiff <= 0 || monthAges < 108))
            return 10;
        else if(monthAges<=120 && (dayDiff <= 0 || monthAges < 120))
            return 11;
        else
            return 12;


    }

    /**
     * The birth-date listener stores the picked day, then fills the date field and the numeric age
     * field.
     */
    DatePickerDialog.OnDateSetListener dateSetListener = (view, year, monthOfYear, dayOfMonth) ->
    {
        setCalendarDate(year, monthOfYear, dayOfMonth);
        updateLabel(calendar, dateEditText, ageEditText);
    };

    /**
     * The motor listener stores the picked day, then fills the date field and the age-band
     * description.
     */
    DatePickerDialog.OnDateSetListener motorDateSetListener = (view, year, monthOfYear, dayOfMonth) -> {
        setCalendarDate(year, monthOfYear, dayOfMonth);
        updateMotorLabel(calendar, dateEditText, ageEditText);
    };

    /**
     * The expiry listener writes only the formatted date; no age is derived.
     */
    DatePickerDialog.OnDateSetListener expiryDateSetListener = (view, year, monthOfYear, dayOfMonth) -> {
        setCalendarDate(year, monthOfYear, dayOfMonth);
        String myFormat = "dd MMM yyyy";
        SimpleDateFormat dateFormat = new SimpleDateFormat(myFormat, Locale.US);
        expiryEditText.setText(dateFormat.format(calendar.getTime()));
    };

    /**
     * This sets fields on the Calendar object the caller passed in, so the caller sees the picked
     * date too. The picker's month is 0-based, like Calendar.MONTH.
     */
    private void setCalendarDate(int year, int monthOfYear, int dayOfMonth)
    {
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, monthOfYear);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
    }

    private void showDatePickerDialog(DatePickerDialog.OnDateSetListener onDateSetListener, boolean isExpiry) {
        DatePickerDialog datePickerDialog;
        // The dialog opens on the date currently held in calendar.
        datePickerDialog = new DatePickerDialog(context, R.style.DatePickerAppTheme, onDateSetListener, calendar
                .get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        // Expiry dates cannot be earlier than now; all other dates cannot be later than now.
        if(isExpiry)
            datePickerDialog
                    .getDatePicker()
                    .setMinDate(new Date().getTime());
        else
            datePickerDialog
                    .getDatePicker()
                    .setMaxDate(new Date().getTime());
        // The first touchable view of the DatePicker is clicked in code before the dialog is
        // shown. get(0) throws if the picker has no touchable views.
        View firstTouchable = datePickerDialog.getDatePicker().getTouchables().get(0);
        firstTouchable.performClick();
        datePickerDialog.show();
    }
    private void updateLabel(Calendar calendar, EditText dateEditText, EditText ageEditText)
    {
        String myFormat = "dd MMM yyyy";
        SimpleDateFormat dateFormat = new SimpleDateFormat(myFormat, Locale.US);
        dateEditText.setText(dateFormat.format(calendar.getTime()));
        // The date is re-formatted with slashes because getAge splits on "/".
        String myAgeFormat = "dd/MM/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myAgeFormat, Locale.US);
        String dob = sdf.format(calendar.getTime());
        String age = String.valueOf(getAge(dob));
        ageEditText.setText(age);
    }
    private void updateMotorLabel(Calendar calendar, EditText dateEditText, EditText ageEditText)
    {
        // try-with-resources closes the database helper after the lookup. Any exception is passed
        // to ErrorHandler, and the age field is then not updated.
        try (MotorPremiumCalculatorHelper motorPremiumCalculatorHelper = new MotorPremiumCalculatorHelper(context)) {
            String myFormat = "dd MMM yyyy";
            SimpleDateFormat dateFormat = new SimpleDateFormat(myFormat, Locale.US);
            dateEditText.setText(dateFormat.format(calendar.getTime()));
            String myAgeFormat = "dd/MM/yyyy";
            SimpleDateFormat sdf = new SimpleDateFormat(myAgeFormat, Locale.US);
            String dob = sdf.format(calendar.getTime());
            // The band from 1 to 12 is turned into text by MotorPremiumCalculatorHelper.
            String age = motorPremiumCalculatorHelper.getAgeSubTypeDescription(getMotorAge(dob));
            ageEditText.setText(age);
        }catch (Exception e){
            ErrorHandler.handleException(e);
        }
    }

    /**
     * The ages are in years. The latest date that can be picked is today minus maxAge years, and
     * the earliest is today minus minAge years, so minAge must be the larger value for the range
     * to be non-empty. Example: maxAge 18, minAge 65 allows birth dates from 65 to 18 years ago.
     */
    public void datePickerSetMinAndMaxDate(int maxAge, int minAge,  EditText dateEditText, EditText ageEditText, Calendar calendar) {
        this.calendar = calendar;
        this.dateEditText = dateEditText;
        this.ageEditText = ageEditText;

        DatePickerDialog datePickerDialog;

        datePickerDialog = new DatePickerDialog(context, R.style.DatePickerAppTheme, dateSetListener, this.calendar
                .get(Calendar.YEAR), this.calendar.get(Calendar.MONTH),
                this.calendar.get(Calendar.DAY_OF_MONTH));
        Calendar maxCal = Calendar.getInstance();

        // A maxAge of 1 keeps today as the upper bound instead of one year ago, so a date less
        // than a year old can still be picked.
        maxCal.add(Calendar.YEAR, ((maxAge == 1) ? 0: -maxAge));
        datePickerDialog
                .getDatePicker()
                .setMaxDate(maxCal.getTimeInMillis());//maxAge

        Calendar minCal = Calendar.getInstance();
        minCal.add(Calendar.YEAR, -minAge);
        datePickerDialog
                .getDatePicker()
                .setMinDate(minCal.getTimeInMillis());//minAge

        View firstTouchable = datePickerDialog.getDatePicker().getTouchables().get(0);
        firstTouchable.performClick();
        datePickerDialog.show();
    }

    /**
     * Parses the "dd MMM yyyy" text the listeners write: the day and year come from splitting on
     * spaces, and the month from parsing the middle word in English. It then applies the same
     * birthday rule as getAge, with 0 reported as 1. Example: "05 Mar 2000" on 01/03/2024 gives
     * 24, less 1 for the birthday not yet reached, so 23.
     */
    public int getSelectedAge(String date){
        int year = Integer.parseInt(date.split(" ")[2]);
        int dayOfMonth = Integer.parseInt(date.split(" ")[0]);
        Date dateMoth = null;
        try {
            dateMoth = new SimpleDateFormat("MMMM", Locale.ENGLISH).parse(date.split(" ")[1]);
        } catch (ParseException e) {
            ErrorHandler.handleException(e);
        }
        Calendar cal = Calendar.getInstance();

        // If parsing failed, the exception is first reported, and then requireNonNull throws
        // NullPointerException here.
        Objects.requireNonNull(dateMoth);
        cal.setTime(dateMoth);
        int monthNo = cal.get(Calendar.MONTH)+1;
        Calendar cal2 = Calendar.getInstance();

        int age = cal2.get(Calendar.YEAR) - year;
        int presentMonthNo = cal2.get(Calendar.MONTH)+1;
        int presentDay = cal2.get(Calendar.DAY_OF_MONTH);

        if (presentMonthNo < monthNo || (presentMonthNo == monthNo && presentDay < dayOfMonth)) {
            age--;
        }
        return ((age == 0) ? 1 : age);
    }
    /**
     * Stores the target field and Calendar, then opens a picker whose earliest selectable date is
     * now.
     */
    public void showExpiryDatePicker(EditText expiryEditText, Calendar calendar) {
        this.calendar = calendar;
        this.expiryEditText = expiryEditText;
        showDatePickerDialog(expiryDateSetListener, true);
    }

    /**
     * Stores the target fields and Calendar, then opens a picker whose latest selectable date is
     * now and whose listener fills the age band.
     */
    public void showMotorDatePicker(EditText dateEditText, EditText ageEditText, Calendar calendar) {
        this.calendar = calendar;
        this.dateEditText = dateEditText;
        this.ageEditText = ageEditText;
        showDatePickerDialog(motorDateSetListener, false);
    }
}
