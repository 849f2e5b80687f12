/*
 * Binds one language entry from JSON through Gson: a language name, a translated name, and one
 * string for each listed language under capitalised keys. The accessors pass values through
 * unchanged. A key missing from the JSON leaves its field null, and Gson skips keys for languages
 * beyond the eight listed.
 */
package com.melvebex.Modules;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LanguageModule {

    @SerializedName("languageName")
    @Expose
    private String languageName;
    @SerializedName("translatedName")
    @Expose
    private String translatedName;
    /**
     * The field and the JSON key are both capitalised, and the key must match the incoming JSON
     * exactly because Gson matches keys case-sensitively.
     */
    @SerializedName("Hindi")
    @Expose
    private String Hindi;
    @SerializedName("English")
    @Expose
    private String English;
    @SerializedName("Marathi")
    @Expose
    private String Marathi;
    @SerializedName("Bengali")
    @Expose
    private String Bengali;
    @SerializedName("Telugu")
    @Expose
    private String Telugu;
    @SerializedName("Tamil")
    @Expose
    private String Tamil;
    @SerializedName("Gujarati")
    @Expose
    private String Gujarati;
    @SerializedName("Urdu")
    @Expose
    private String Urdu;

    public String getLanguageName() {
        return languageName;
    }

    public void setLanguageName(String languageName) {
        this.languageName = languageName;
    }

    public String getTranslatedName() {
        return translatedName;
    }

    public void setTranslatedName(String translatedName) {
        this.translatedName = translatedName;
    }

    public String getHindi() {
        return Hindi;
    }

    /**
     * The lowercase parameter differs from the capitalised field, so this bare assignment sets the
     * field. If the parameter were renamed to match the field, the line would assign the parameter
     * to itself unless this. were added. The other language setters follow the same pattern.
     */
    public void setHindi(String hindi) {
        Hindi = hindi;
    }

    public String getEnglish() {
        return English;
    }

    public void setEnglish(String english) {
        English = english;
    }

    public String getMarathi() {
        return Marathi;
    }

    public void setMarathi(String marathi) {
        Marathi = marathi;
    }

    public String getBengali() {
        return Bengali;
    }

    public void setBengali(String bengali) {
        Bengali = bengali;
    }

    public String getTelugu() {
        return Telugu;
    }

    public void setTelugu(String telugu) {
        Telugu = telugu;
    }

    public String getTamil() {
        return Tamil;
    }

    public void setTamil(String tamil) {
        Tamil = tamil;
    }

    public String getGujarati() {
        return Gujarati;
    }

    public void setGujarati(String gujarati) {
        Gujarati = gujarati;
    }

    public String getUrdu() {
        return Urdu;
    }

    public void setUrdu(String urdu) {
        Urdu = urdu;
    }

}
