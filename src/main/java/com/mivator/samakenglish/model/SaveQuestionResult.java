/*
 * Extends RCommonResult with four raw values that are converted on each read through ValueUtils:
 * correct becomes a boolean and the rest become ints. The Parcel constructor only hands the parcel
 * to the superclass, so none of these four fields is read from it here.
 */
package com.mivator.samakenglish.model;

import android.os.Parcel;

import com.mivator.samakenglish.util.ValueUtils;

public class SaveQuestionResult extends RCommonResult<SaveQuestionResult> {

    private Object balance;
    private Object correct;
    private Object gold_number;
    private Object dia;

    protected SaveQuestionResult(Parcel in) {
        super(in);
    }

    public boolean isCorrect() {
        return ValueUtils.toBoolean(correct);
    }

    public void setCorrect(Object correct) {
        this.correct = correct;
    }
    public int getBalance() {
        return ValueUtils.toInt(balance);
    }

    /**
     * The balance, gold_number and dia setters accept Strings, while setCorrect accepts any
     * object; all of them store the value unconverted.
     */
    public void setBalance(String balance) { this.balance = balance; }
    public int getGold_number() {
        return ValueUtils.toInt(gold_number);
    }

    public void setGold_number(String gold_number) { this.gold_number = gold_number; }
    public int getDia() {
        return ValueUtils.toInt(dia);
    }

    public void setDia(String dia) {
        this.dia = dia;
    }


}
