/*
 * Handles a message carrying a plan listing reply for OtherActivity and fills its four parallel
 * arrays. It binds them to the activity's list through OfferPlanAdapter, and a tap on a row
 * returns that plan's price. The progress dialog is closed first, and text with no ';' is shown as
 * a toast. Otherwise each ';' segment is split on '#' into talk time, validity, price and
 * description. Exceptions become toasts.
 */
package com.zenranex;

import android.os.Handler;
import android.os.Message;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

class OtherPlansHandler extends Handler
{
	  final OtherActivity activity;
	  
	  OtherPlansHandler(OtherActivity activity)
	  { 
		  super();
		  this.activity = activity;
	  }
	  
	  @Override
	    public void handleMessage(Message msg) {		  
		try
		{
			 String Msgresult = msg.getData().getString("My Key");
			 // The dialog is closed and cleared before any early return, so empty and error
			 // replies also end the wait; a null dialog ends in the outer catch as a toast.
			 activity.progressDialog.dismiss();
			 activity.progressDialog = null;
			 if(Msgresult.length() == 0)
			   return;
			 // a reply with no plan rows is the provider's message or the fetch's error
			 if(!Msgresult.contains(";"))
			 {
				 Toast.makeText(activity.getApplicationContext(), Msgresult, Toast.LENGTH_SHORT).show();
				 return;
			 }
			 
			 try
			 {
				 if(Msgresult.length() == 0)
					   return;
				 // With the fetcher's line endings, "10#28 days#10#Pack;20#30#20#;\n" gives three
				 // segments; the first two are read and "\n" is skipped, and limit -1 keeps the
				 // second one's empty description.
				 String[] res = Msgresult.split(";");	
				 List<String> talkTime = new ArrayList<String>();
				 List<String> validity = new ArrayList<String>();
				 List<String> price = new ArrayList<String>();
				 List<String> description = new ArrayList<String>();

				 try
				 {
				 // the segment after the last ';' is skipped
				 for (int i = 0; i < (res.length - 1); i++)
				 {
					 // a plan is talktime#validity#price#description; the description may be empty
					 String[] data = res[i].split("#", -1);
					 // Short segments are skipped entirely, so the four lists always grow together
					 // and index i refers to the same plan in all four; extra fields are ignored.
					 if (data.length < 4)
						 continue;
					 // Labels are prefixed here; the price prefix "Rs " is stripped again by
					 // OtherPlanSelectListener when a row is tapped.
					 for(int j = 0; j < data.length; j++)
					 {
						 if (j == 0)
						 {
							talkTime.add("Talk Time\n" + data[j]);
						 }
						 else if (j == 1)
						 {
							validity.add("Validity\n" + data[j]);
						 }
						 else if (j == 2)
						 {
							price.add("Rs " + data[j]);
						 }
						 else if (j == 3)
						 {
							description.add("Description\n" + data[j]);
						 }
					 }
				 }
				 }
				 catch(Exception ql)
				 {
					// Plans parsed before a failure are still published.
					Toast.makeText(activity.getApplicationContext(), ql.getMessage(), Toast.LENGTH_SHORT).show();
				 }
				 
			 try
			 {
				 // New arrays replace the old ones, so the list reflects only this reply and can
				 // end up with zero rows.
				 activity.talkTimes = new String[talkTime.size()];
				 talkTime.toArray(activity.talkTimes);
				 
				 activity.validities = new String[validity.size()];
				 validity.toArray(activity.validities);
			
				 activity.prices = new String[price.size()];
				 price.toArray(activity.prices);
				 
				 activity.descriptions = new String[description.size()];
				 description.toArray(activity.descriptions);
				 
			}
			catch(Exception ql)
			{
				// On failure the list keeps its previous binding.
				Toast.makeText(activity.getApplicationContext(), ql.getMessage(), Toast.LENGTH_SHORT).show();
				return;
			}
			
			 
			 try
			 {
				 // The adapter and the click listener both read the arrays just set, indexed by
				 // row position.
				 activity.listView=(ListView)activity.findViewById(R.id.listView1);
				 activity.listView.setAdapter(new OfferPlanAdapter(activity,activity, R.layout.offerrow, activity.talkTimes,activity.validities,activity.prices,activity.descriptions));
				 activity.listView.setOnItemClickListener(new OtherPlanSelectListener(this));
			 }
			 catch(Exception ql)
			{
				Toast.makeText(activity.getApplicationContext(), ql.getMessage(), Toast.LENGTH_SHORT).show();
				
			}
		} 
		catch (Exception e) {
			Toast.makeText(activity.getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
		  }
		}
		catch(Exception ex)
		{
			Toast.makeText(activity.getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}
}
