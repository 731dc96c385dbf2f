/*
 * Runs on the handler's thread to turn one reply text from the request tasks into UI changes: it
 * closes the progress dialog, splits the text into a message part and a rows part, shows the
 * message in a Recharge Info dialog while resetting the recharge form, and parses each
 * comma-separated row into parallel display arrays on the activity that then feed the report list.
 * Exceptions raised while handling end in a short toast.
 */
package com.zenranex;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

class RechargeResultHandler extends Handler 
{
	
	final GPRSMobileRechargeActivity activity;
	  
	RechargeResultHandler(GPRSMobileRechargeActivity ac) 
	{
		super();
		activity = ac;
	}
	
	@Override
	public void handleMessage(Message msg) {
		
		String responseMessage ="";
		String response ="";
		String results ="";
		List<String> numberList  = null;
		List<String> statusList  = null;
		List<String> amountList  = null;
		List<String> dateList  = null;
		List<String> operatorList  = null;
		List<String> extraList  = null;
		List<String> balanceList  = null;
		
		try 
	    	{
		    
			responseMessage = msg.getData().getString("My Key");
		    
			// Dismissed before any parsing so it closes even for an empty or malformed reply; a
			// missing "My Key" entry leaves responseMessage null, which then throws at the length
			// check and ends in the outer toast.
			activity.progressDialog.dismiss();
			activity.progressDialog= null;

			if(responseMessage.length() !=0)
			{
		    	
		    	
		    	try
		    	{
		    		// the reply is "<message>#<rows>", only rows separated by ';', or only a message
		    		if(responseMessage.contains("#"))
		    		{
		    			// Text after a second '#' is dropped; "#rows" gives an empty message,
		    			// while "msg#" loses its empty tail in split so splitData[1] throws into
		    			// the toast below.
		    			String[] splitData= responseMessage.split("#");
		    			response = splitData[0];
		    			results = splitData[1];
		    		}
		    		else if(responseMessage.contains(";"))
		    		{
		    			response = "";
		    			results = responseMessage;
		    		}
		    		else
		    		{
		    			response = responseMessage;
		    			results = "";
		    		}
		    		
		    		// Only a non-empty message opens the dialog and clears the form, so a
		    		// rows-only reply leaves the entered number and amount in place.
		    		if(response.length()!=0)
		    		{
						AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
						builder.setTitle("Recharge Info");
						builder.setMessage(response);
						builder.setCancelable(false);
						builder.setPositiveButton("OK", new RechargeDialogListener(this));
						AlertDialog alertDialog = builder.create();
				        alertDialog.show();
				        
				        // Resets the operator choice to the first entry, with animation.
				        activity.operatorSpinner.setSelection(0,true);
						
						activity.mobileEdit.setText("");
						activity.amountEdit.setText("");
						
						activity.mobileEdit.setError(null);
						activity.amountEdit.setError(null);
		    		}
		    		
		    		
		    		
		    		if(results.length()!=0)
		    		{
						numberList = new ArrayList<String>();
						statusList = new ArrayList<String>();
		    			amountList = new ArrayList<String>();
		    			dateList = new ArrayList<String>();
		    			operatorList = new ArrayList<String>();
		    			extraList = new ArrayList<String>();
		    			balanceList = new ArrayList<String>();
		    			
		    			String[] rows = results.split(";");
					    int count=0;
					    
					try
						{
					    // The last piece of the split is skipped; since the request tasks end
					    // every line with a newline, a reply "r1;r2;\n" splits into three pieces
					    // and rows r1 and r2 are parsed.
					    for(int i=0; i<rows.length -1;i++)
				    	{
				    		String[] applicationData =rows[i].split(",");
				    		
				    		// Fields go by position: 0-1 date, 2-3 operator, 4 number, 5 amount,
				    		// 6-7 status, 8 balance, pairs joined by a newline; for
				    		// "d,t,op,ty,num,amt,st,note,bal" the date entry is "d\nt" and the
				    		// balance entry "BALANCE\n" plus the U+20B9 sign and "bal". Other
				    		// indexes add nothing.
				    		for(int j=0; j<applicationData.length;j++)
					    	{
				    			if (j==0)
				    			{
				    				// A row whose last field sits at index 0, 2 or 6 throws on
				    				// j+1; shorter rows that avoid this add to only some lists, so
				    				// the arrays below can differ in length.
				    				dateList.add(applicationData[j] + '\n' +  applicationData[j+1]);
				    			}
				    			
				    			else if (j==2)
				    			{
				    				operatorList.add(applicationData[j] + '\n' +  applicationData[j+1]);
				    			}
				    			
				    			else if (j==4)
				    			{
				    				numberList.add(applicationData[j]);
				    			}

				    			else if (j==5)
				    			{
				    				amountList.add("\u20B9" + applicationData[j]);
				    			}
				    			
				    			else if (j==6)
				    			{
				    				statusList.add(applicationData[j] + '\n' +  applicationData[j+1]);
				    			}
				    			
				    			else if (j==8)
				    			{
				    				balanceList.add("BALANCE" + '\n' +"\u20B9" +  applicationData[j]);
				    			}
				    			
				    			count ++ ;
					    	}
				    	}
						}
						catch (Exception ex) 
						{
								// Parsing stops at the first row that throws, but everything
								// collected before it still reaches the list.
								Toast.makeText(activity.getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
						}
				    	
				    	// Each list is copied into an exactly sized array on the activity,
				    	// replacing the previous report.
				    	activity.operators  = new String[operatorList.size()];
				        operatorList.toArray(activity.operators);

				        activity.dates  = new String[dateList.size()];
				        dateList.toArray(activity.dates);   
				        
				        activity.numbers  = new String[numberList.size()];
				        numberList.toArray(activity.numbers);   
 				        
				        activity.amounts  = new String[amountList.size()];
				        amountList.toArray(activity.amounts);
				        
				        activity.statuses  = new String[statusList.size()];
				        statusList.toArray(activity.statuses);
				        
				        activity.balances  = new String[balanceList.size()];
				        balanceList.toArray(activity.balances);
				        				        
				        // The list gets a new adapter on every reply, with item clicks going to
				        // ResultItemClickListener.
				        activity.listView = (ListView) activity.findViewById(R.id.listView1);
				        activity.listView.setAdapter(new ReportRowAdapter(activity,activity, R.layout.lrow, activity.operators, activity.dates, activity.numbers, activity.amounts, activity.statuses, activity.balances));
				        activity.listView.setOnItemClickListener(new ResultItemClickListener(RechargeResultHandler.this));
		    		}
		    	}		    	
		    	    	catch (Exception ex) 
		    	{
		    			Toast.makeText(activity.getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
		    	}
			}
		    }
		    catch (Exception ex) 
		    {
		    	Toast.makeText(activity.getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
		    }
		
	}
	
}
