/*
 * Renders one devotional entry, given as a JSON string, into a single TextView as styled text,
 * with a layout chosen by an integer type code. The one static method parses the JSON, clears the
 * view, and then picks exactly one branch by type. Each branch pulls title, verse, content and
 * sometimes prayer fields, turns their HTML markup into plain text, and appends each block as a
 * SpannableString. Every block gets the caller's colour and a size in dp, with headings drawn bold
 * at four dp larger. Any exception is caught and printed, so the view may keep whatever text was
 * appended before the failure.
 */
package com.zalrara.dailydevotional.utils;

import android.graphics.Typeface;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stateless helper class whose only member is a static method, so it can be called from anywhere
 * without creating an instance.
 */
public class TextViewUtil {

	/**
	 * Fills detailText according to type, where textSize is a size in dp and textColor is a colour
	 * int applied to every span, and strDate is shown as given or replaced by today's date when
	 * null. Types 0, 5, 6, 7, 8, 10 and 13 share one layout; 2, 11 and 12 share another; 1, 3, 4,
	 * 9 and 14 each have their own. Any other type leaves the view empty. Must run on the thread
	 * that owns the view, because it calls setText and append directly.
	 */
	public static void setTextViewText(final TextView detailText,String strContent,int textSize,int textColor,int type,String strDate) {
        SpannableString spanText;
		String title;
		String content;
		String prayer;
		String verse;
		JSONArray verses;
		JSONArray contents;
		JSONObject json;
		try {
			// Parsing happens before the view is cleared, so malformed JSON throws here and leaves
			// the previous text untouched.
			json = new JSONObject(strContent);
			// Clearing is needed because every later step only appends; without it, a second call
			// would add a new entry below the old one.
			detailText.setText("");
		      // Locale.ENGLISH keeps the month abbreviation in English whatever the device locale
		      // is, giving a short month name followed by a two-digit day.
		      SimpleDateFormat sdf = new SimpleDateFormat("MMM dd", Locale.ENGLISH); 

			// Single-verse layout: date, bold title, italic verse line, then the content. "verse"
			// must be an object; if it is missing, getJSONObject throws and the output stops after
			// the clear.
			if(type==0||type==5||type==6||type==7||type==8||type==10||type==13){
			    // optString returns an empty string for a missing key, so an absent title gives an
			    // empty block rather than an error. Html.fromHtml(...).toString() strips tags and
			    // entities, so only plain text reaches the spans.
			    title = Html.fromHtml(json.optString("title")).toString();
			    // Text and reference are joined before the HTML conversion, giving a line like
			    // "text - ref". If both fields are missing, the line is just " - ".
			    verse = Html.fromHtml(json.getJSONObject("verse").optString("default")+" - "+json.getJSONObject("verse").optString("ref")).toString();
			    content = Html.fromHtml(json.optString("content")).toString();
			    // The fallback is computed once per call from the current clock, so two calls on
			    // either side of midnight can show different dates.
			    if (strDate==null) {
			    	strDate = sdf.format(new Date());
				}
				spanText = new SpannableString(strDate);
			    // The spans cover the whole string from 0 to its length. With INCLUSIVE_EXCLUSIVE,
			    // text inserted at the start of a span would take on its style, while text
			    // appended at its end would not.
			    spanText.setSpan(new ForegroundColorSpan(textColor), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			    // The true argument makes the size dp-based, so the date is drawn at textSize dp.
			    spanText.setSpan(new AbsoluteSizeSpan(textSize,true), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			    detailText.append(spanText);
			    detailText.append("\n\n");

			    spanText = new SpannableString(title);
			    spanText.setSpan(new ForegroundColorSpan(textColor), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			    // Headings are four dp larger than body text; for example, a textSize of 16 makes
			    // the title 20.
			    spanText.setSpan(new AbsoluteSizeSpan(textSize+4,true), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			    spanText.setSpan(new StyleSpan(Typeface.BOLD), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			    detailText.append(spanText);
			    detailText.append("\n\n");

			    spanText = new SpannableString(verse);
			    spanText.setSpan(new ForegroundColorSpan(textColor), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			    spanText.setSpan(new AbsoluteSizeSpan(textSize,true), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			    // The verse block is italic to set it apart from the body content that follows.
			    spanText.setSpan(new StyleSpan(Typeface.ITALIC), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			    detailText.append(spanText);
			    detailText.append("\n\n");
			    
			    spanText = new SpannableString(content);
			    spanText.setSpan(new ForegroundColorSpan(textColor), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			    spanText.setSpan(new AbsoluteSizeSpan(textSize,true), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			    detailText.append(spanText);

			    
			} else if(type==1){
			    // Morning and evening layout with no date line: a plain title at body size, then a
			    // "Morning" heading with its verse and content, then the same for "Evening".
			    title = Html.fromHtml(json.optString("title")).toString();
			    

			    // In this type the verse text is read from morning.default.verse while its
			    // reference comes from morning.ref.verse, so both "default" and "ref" must be
			    // objects or getJSONObject throws.
			    String mVerse = Html.fromHtml(json.getJSONObject("morning").getJSONObject("default").optString("verse")+" - "+json.getJSONObject("morning").getJSONObject("ref").optString("verse")).toString();
			    String mContent = Html.fromHtml(json.getJSONObject("morning").getJSONObject("default").optString("content")).toString();

			    spanText = new SpannableString(title);
			    spanText.setSpan(new ForegroundColorSpan(textColor), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			    spanText.setSpan(new AbsoluteSizeSpan(textSize,true), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			    detailText.append(spanText);
			    detailText.append("\n\n");

			    // "Morning" is a fixed heading and is styled like a title: bold and four dp
			    // larger.
			    spanText = new SpannableString("Morning");
			    spanText.setSpan(new ForegroundColorSpan(textColor), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			    spanText.setSpan(new AbsoluteSizeSpan(textSize+4,true), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			    spanText.setSpan(new StyleSpan(Typeface.BOLD), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			    detailText.append(spanText);
			    detailText.append("\n\n");
			    
			    spanText = new SpannableString(mVerse);
			    spanText.setSpan(new ForegroundColorSpan(textColor), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			    spanText.setSpan(new AbsoluteSizeSpan(textSize,true), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			    spanText.setSpan(new StyleSpan(Typeface.ITALIC), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			    detailText.append(spanText);
			    detailText.append("\n\n");
			    
			    spanText = new SpannableString(mContent);
			    spanText.setSpan(new ForegroundColorSpan(textColor), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			    spanText.setSpan(new AbsoluteSizeSpan(textSize,true), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			    // Nothing is appended after the morning content, so the "Evening" heading follows
			    // it directly with no blank line between them.
			    detailText.append(spanText);

			    
			    //生成晚安内容
			    String eVerse = Html.fromHtml(json.getJSONObject("evening").getJSONObject("default").optString("verse")+" - "+json.getJSONObject("evening").getJSONObject("ref").optString("verse")).toString();
			    // The evening values are read only after every morning block has been appended. If
			    // "evening" is missing, the exception is caught and the view keeps the full
			    // morning section.
			    String eContent = Html.fromHtml(json.getJSONObject("evening").getJSONObject("default").optString("content")).toString();

			    spanText = new SpannableString("Evening");
			    spanText.setSpan(new ForegroundColorSpan(textColor), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			    spanText.setSpan(new AbsoluteSizeSpan(textSize+4,true), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			    spanText.setSpan(new StyleSpan(Typeface.BOLD), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			    detailText.append(spanText);
			    detailText.append("\n\n");
			    
			    spanText = new SpannableString(eVerse);
			    spanText.setSpan(new ForegroundColorSpan(textColor), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			    spanText.setSpan(new AbsoluteSizeSpan(textSize,true), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			    spanText.setSpan(new StyleSpan(Typeface.ITALIC), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			    detailText.append(spanText);
			    detailText.append("\n\n");
			    
			    spanText = new SpannableString(eContent);
			    spanText.setSpan(new ForegroundColorSpan(textColor), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			    spanText.setSpan(new AbsoluteSizeSpan(textSize,true), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			    detailText.append(spanText);
			} else if(type==2||type==11||type==12){
			    title = Html.fromHtml(json.optString("title")).toString();
			    
			    verse = "";
		      // The verses are joined with a blank line between entries but none after the last.
		      // For example, two entries give "A - r1\n\nB - r2", and an empty array gives an
		      // empty verse block that is still followed by its two newlines.
		      JSONArray versesArr = json.getJSONArray("verses");
		      for(int i=0;i<versesArr.length();i++){
		        JSONObject entry = versesArr.getJSONObject(i);
		        String tmp = Html.fromHtml(entry.optString("default")+" - "+entry.optString("ref")).toString();
		        if(i<versesArr.length()-1)
		          tmp+="\n\n";
		        verse+=tmp;
		      }

			    content = Html.fromHtml(json.optString("content")).toString();
			    if (strDate==null) {
			    	strDate = sdf.format(new Date());
				}
				spanText = new SpannableString(strDate);
			    spanText.setSpan(new ForegroundColorSpan(textColor), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			    spanText.setSpan(new AbsoluteSizeSpan(textSize,true), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			    detailText.append(spanText);
			    detailText.append("\n\n");

			    spanText = new SpannableString(title);
			    spanText.setSpan(new ForegroundColorSpan(textColor), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			    spanText.setSpan(new AbsoluteSizeSpan(textSize+4,true), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			    spanText.setSpan(new StyleSpan(Typeface.BOLD), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			    detailText.append(spanText);
			    detailText.append("\n\n");
			    
			    spanText = new SpannableString(verse);
			    spanText.setSpan(new ForegroundColorSpan(textColor), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			    spanText.setSpan(new AbsoluteSizeSpan(textSize,true), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			    spanText.setSpan(new StyleSpan(Typeface.ITALIC), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			    detailText.append(spanText);
			    detailText.append("\n\n");
			    
			    spanText = new SpannableString(content);
			    spanText.setSpan(new ForegroundColorSpan(textColor), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			    spanText.setSpan(new AbsoluteSizeSpan(textSize,true), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			    detailText.append(spanText);
			}  else if(type==3){
			    verse = "";
		      JSONArray versesArr = json.getJSONArray("verses");
		      for(int i=0;i<versesArr.length();i++){
		        JSONObject entry = versesArr.getJSONObject(i);
		        String tmp = Html.fromHtml(entry.optString("default")+" - "+entry.optString("ref")).toString();
		        if(i<versesArr.length()-1)
		          tmp+="\n\n";
		        verse+=tmp;
		      }
			    content = Html.fromHtml(json.optString("content")).toString();
			    title = Html.fromHtml(json.optString("title")).toString();
			    
			    spanText = new SpannableString(title);
			    spanText.setSpan(new ForegroundColorSpan(textColor), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			    spanText.setSpan(new AbsoluteSizeSpan(textSize+4,true), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			    spanText.setSpan(new StyleSpan(Typeface.BOLD), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			    detailText.append(spanText);
			    detailText.append("\n\n");

			    spanText = new SpannableString(verse);
			    spanText.setSpan(new ForegroundColorSpan(textColor), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			    spanText.setSpan(new AbsoluteSizeSpan(textSize,true), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			    spanText.setSpan(new StyleSpan(Typeface.ITALIC), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			    detailText.append(spanText);
			    detailText.append("\n\n");
			    
			    spanText = new SpannableString(content);
			    spanText.setSpan(new ForegroundColorSpan(textColor), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			    spanText.setSpan(new AbsoluteSizeSpan(textSize,true), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			    detailText.append(spanText);
			} else if(type==4){

			  // Single verse object, as in the first layout, but here the content is an array of
			  // poem entries, and this layout adds a prayer section at the end.
			  verse = Html.fromHtml(json.getJSONObject("verse").optString("default")+" - "+json.getJSONObject("verse").optString("ref")).toString();
		      // "content" must be a JSON array in this type; a plain string value makes
		      // getJSONArray throw before anything is appended.
		      contents = json.getJSONArray("content");

		      content ="";
		      for(int i=0;i<contents.length();i++){
		        JSONObject entry = contents.getJSONObject(i);
		        // Each entry becomes its poem text, a newline, four spaces and "-- ", then the
		        // author, with a blank line between entries. One entry gives "poem\n    --
		        // author".
		        String tmp = Html.fromHtml(entry.optString("poem")).toString()+"\n    -- "+Html.fromHtml(entry.optString("author")).toString();
		        if(i<contents.length()-1)
		          tmp+="\n\n";
		        content+=tmp;
		      }

			    title = Html.fromHtml(json.optString("title")).toString();
			    
			    spanText = new SpannableString(title);
			    spanText.setSpan(new ForegroundColorSpan(textColor), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			    spanText.setSpan(new AbsoluteSizeSpan(textSize+4,true), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			    spanText.setSpan(new StyleSpan(Typeface.BOLD), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			    detailText.append(spanText);
			    detailText.append("\n\n");

			    spanText = new SpannableString(verse);
			    spanText.setSpan(new ForegroundColorSpan(textColor), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			    spanText.setSpan(new AbsoluteSizeSpan(textSize,true), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			    spanText.setSpan(new StyleSpan(Typeface.ITALIC), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			    detailText.append(spanText);
			    detailText.append("\n\n");
			    
			    spanText = new SpannableString(content);
			    spanText.setSpan(new ForegroundColorSpan(textColor), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			    spanText.setSpan(new AbsoluteSizeSpan(textSize,true), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			    detailText.append(spanText);

			    // The prayer is taken as stored, without the HTML conversion the other fields get.
			    // A missing key yields an empty string, so the "Prayer" heading still appears with
			    // nothing below it.
			    prayer = json.optString("prayer");
			    detailText.append("\n\n");
			    spanText = new SpannableString("Prayer");
			    spanText.setSpan(new ForegroundColorSpan(textColor), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			    spanText.setSpan(new AbsoluteSizeSpan(textSize+4,true), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			    spanText.setSpan(new StyleSpan(Typeface.BOLD), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			    detailText.append(spanText);
			    detailText.append("\n\n");

			    // The prayer body is bold at body size, so it differs from the content above it
			    // only by weight.
			    spanText = new SpannableString(prayer);
			    spanText.setSpan(new ForegroundColorSpan(textColor), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			    spanText.setSpan(new AbsoluteSizeSpan(textSize,true), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			    spanText.setSpan(new StyleSpan(Typeface.BOLD), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			    detailText.append(spanText);
			} else if(type==9){
			  
			  // Multi-verse layout with a date line, plus a trailing prayer section whose text
			  // does go through the HTML conversion.
			  verse = "";
		      JSONArray versesArr = json.getJSONArray("verses");
		      for(int i=0;i<versesArr.length();i++){
		        JSONObject entry = versesArr.getJSONObject(i);
		        String tmp = Html.fromHtml(entry.optString("default")+" - "+entry.optString("ref")).toString();
		        if(i<versesArr.length()-1)
		          tmp+="\n\n";
		        verse+=tmp;
		      }
			    content = Html.fromHtml(json.optString("content")).toString();
			    title = Html.fromHtml(json.optString("title")).toString();
			    // A missing "prayer" key becomes an empty string, so the heading is still drawn.
			    prayer = Html.fromHtml(json.optString("prayer")).toString();
			    
			    if (strDate==null) {
			    	strDate = sdf.format(new Date());
				}
				spanText = new SpannableString(strDate);
			    spanText.setSpan(new ForegroundColorSpan(textColor), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			    spanText.setSpan(new AbsoluteSizeSpan(textSize,true), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			    detailText.append(spanText);
			    detailText.append("\n\n");

			    spanText = new SpannableString(title);
			    spanText.setSpan(new ForegroundColorSpan(textColor), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			    spanText.setSpan(new AbsoluteSizeSpan(textSize+4,true), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			    spanText.setSpan(new StyleSpan(Typeface.BOLD), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			    detailText.append(spanText);
			    detailText.append("\n\n");

			    spanText = new SpannableString(verse);
			    spanText.setSpan(new ForegroundColorSpan(textColor), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			    spanText.setSpan(new AbsoluteSizeSpan(textSize,true), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			    spanText.setSpan(new StyleSpan(Typeface.ITALIC), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			    detailText.append(spanText);
			    detailText.append("\n\n");
			    
			    spanText = new SpannableString(content);
			    spanText.setSpan(new ForegroundColorSpan(textColor), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			    spanText.setSpan(new AbsoluteSizeSpan(textSize,true), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			    detailText.append(spanText);

			    spanText = new SpannableString("Prayer");
			    spanText.setSpan(new ForegroundColorSpan(textColor), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			    // Unlike the other headings, this "Prayer" heading keeps the body size instead of
			    // textSize+4.
			    spanText.setSpan(new AbsoluteSizeSpan(textSize,true), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			    spanText.setSpan(new StyleSpan(Typeface.BOLD), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			    detailText.append(spanText);
			    detailText.append("\n\n");
			    
			    spanText = new SpannableString(prayer);
			    spanText.setSpan(new ForegroundColorSpan(textColor), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			    spanText.setSpan(new AbsoluteSizeSpan(textSize,true), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			    spanText.setSpan(new StyleSpan(Typeface.BOLD), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			    detailText.append(spanText);
			} else if(type==14){
				//生成早安内容
				verse = "";
				// Morning and evening layout in which each half has its own title, content and
				// verses array. "morning" must be an object holding a "verses" array, or nothing
				// past the clear is shown.
				verses = json.getJSONObject("morning").getJSONArray("verses");
			    for(int i=0;i<verses.length();i++){
			        JSONObject entry = verses.getJSONObject(i);
			        String tmp = Html.fromHtml(entry.optString("default")+" - "+entry.optString("ref")).toString();
			        if(i<verses.length()-1)
			          tmp+="\n\n";
			        verse+=tmp;
			    }
			    // The content and title for each half are read from inside "morning" or "evening",
			    // not from the top level of the JSON.
			    String mContent = Html.fromHtml(json.getJSONObject("morning").optString("content")).toString();
			    String mTitle = Html.fromHtml(json.getJSONObject("morning").optString("title")).toString();
			    
			    
			    if (strDate==null) {
			    	strDate = sdf.format(new Date());
				}
				spanText = new SpannableString(strDate);
			    spanText.setSpan(new ForegroundColorSpan(textColor), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			    spanText.setSpan(new AbsoluteSizeSpan(textSize,true), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			    detailText.append(spanText);
			    detailText.append("\n\n");

			    spanText = new SpannableString(mTitle);
			    spanText.setSpan(new ForegroundColorSpan(textColor), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			    spanText.setSpan(new AbsoluteSizeSpan(textSize+4,true), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			    spanText.setSpan(new StyleSpan(Typeface.BOLD), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			    detailText.append(spanText);
			    detailText.append("\n\n");

			    spanText = new SpannableString(verse);
			    spanText.setSpan(new ForegroundColorSpan(textColor), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			    spanText.setSpan(new AbsoluteSizeSpan(textSize,true), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			    spanText.setSpan(new StyleSpan(Typeface.ITALIC), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			    detailText.append(spanText);
			    detailText.append("\n\n");

			    spanText = new SpannableString(mContent);
			    spanText.setSpan(new ForegroundColorSpan(textColor), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			    spanText.setSpan(new AbsoluteSizeSpan(textSize,true), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			    detailText.append(spanText);
			    
			    
			    //生成晚安内容
				verse = "";
				// verse is reset to "" before this loop; without that reset, the morning verses
				// would be repeated at the start of the evening block. As in the type 1 layout,
				// the evening title follows the morning content with no separator between them.
				verses = json.getJSONObject("evening").getJSONArray("verses");
			    for(int i=0;i<verses.length();i++){
			        JSONObject entry = verses.getJSONObject(i);
			        String tmp = Html.fromHtml(entry.optString("default")+" - "+entry.optString("ref")).toString();
			        if(i<verses.length()-1)
			          tmp+="\n\n";
			        verse+=tmp;
			    }
			    String eContent = Html.fromHtml(json.getJSONObject("evening").optString("content")).toString();
			    String eTitle = Html.fromHtml(json.getJSONObject("evening").optString("title")).toString();
			    
			    spanText = new SpannableString(eTitle);
			    spanText.setSpan(new ForegroundColorSpan(textColor), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			    spanText.setSpan(new AbsoluteSizeSpan(textSize+4,true), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			    spanText.setSpan(new StyleSpan(Typeface.BOLD), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			    detailText.append(spanText);
			    detailText.append("\n\n");

			    spanText = new SpannableString(verse);
			    spanText.setSpan(new ForegroundColorSpan(textColor), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			    spanText.setSpan(new AbsoluteSizeSpan(textSize,true), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			    spanText.setSpan(new StyleSpan(Typeface.ITALIC), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			    detailText.append(spanText);
			    detailText.append("\n\n");

			    spanText = new SpannableString(eContent);
			    spanText.setSpan(new ForegroundColorSpan(textColor), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			    spanText.setSpan(new AbsoluteSizeSpan(textSize,true), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			    detailText.append(spanText);
			}
		} catch (Exception e) {
			// Both JSON errors and unexpected nulls end up here. The method returns normally, and
			// the view keeps whatever blocks were appended before the failure.
			e.printStackTrace();
		}
    }

}
