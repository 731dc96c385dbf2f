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
		List<String> reList  = null;
		List<String> statusList  = null;
		List<String> amountList  = null;
		List<String> historyList  = null;
		List<String> operatorList  = null;
		List<String> extraList  = null;
		List<String> walletList  = null;
		
		try 
	    	{
		    
			responseMessage = msg.getData().getString("My Key");
		    
			activity.progressDialog.dismiss();
			activity.progressDialog= null;

			if(responseMessage.length() !=0)
			{
		    	
		    	
		    	try
		    	{
		    		// the reply is "<message>#<rows>", only rows separated by ';', or only a message
		    		if(responseMessage.contains("#"))
		    		{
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
		    		
		    		if(response.length()!=0)
		    		{
						AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
						builder.setTitle("Recharge Info");
						builder.setMessage(response);
						builder.setCancelable(false);
						builder.setPositiveButton("OK", new RechargeDialogListener(this));
						AlertDialog alertDialog = builder.create();
				        alertDialog.show();
				        
				        activity.operatorSpinner.setSelection(0,true);
						
						activity.mobileEdit.setText("");
						activity.amountEdit.setText("");
						
						activity.mobileEdit.setError(null);
						activity.amountEdit.setError(null);
		    		}
		    		
		    		
		    		
		    		if(results.length()!=0)
		    		{
						reList = new ArrayList<String>();
						statusList = new ArrayList<String>();
		    			amountList = new ArrayList<String>();
		    			historyList = new ArrayList<String>();
		    			operatorList = new ArrayList<String>();
		    			extraList = new ArrayList<String>();
		    			walletList = new ArrayList<String>();
		    			
		    			String[] rows = results.split(";");
					    int count=0;
					    
					try
						{
					    for(int i=0; i<rows.length -1;i++)
				    	{
				    		String[] applicationData =rows[i].split(",");
				    		
				    		for(int j=0; j<applicationData.length;j++)
					    	{
				    			if (j==0)
				    			{
				    				historyList.add(applicationData[j] + '\n' +  applicationData[j+1]);
				    			}
				    			
				    			else if (j==2)
				    			{
				    				operatorList.add(applicationData[j] + '\n' +  applicationData[j+1]);
				    			}
				    			
				    			else if (j==4)
				    			{
				    				reList.add(applicationData[j]);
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
				    				walletList.add("BALANCE" + '\n' +"\u20B9" +  applicationData[j]);
				    			}
				    			
				    			count ++ ;
					    	}
				    	}
						}
						catch (Exception ex) 
						{
								String details = ex.getMessage();
								Toast.makeText(activity.getApplicationContext(), details, Toast.LENGTH_SHORT).show();
						}
				    	
				    	activity.items  = new String[operatorList.size()];
				        operatorList.toArray(activity.items);

				        activity.choices  = new String[historyList.size()];
				        historyList.toArray(activity.choices);   
				        
				        activity.labels  = new String[reList.size()];
				        reList.toArray(activity.labels);   
 				        
				        activity.tags  = new String[amountList.size()];
				        amountList.toArray(activity.tags);
				        
				        activity.extras  = new String[statusList.size()];
				        statusList.toArray(activity.extras);
				        
				        activity.notes  = new String[walletList.size()];
				        walletList.toArray(activity.notes);
				        				        
				        activity.listView = (ListView) activity.findViewById(R.id.listView1);
				        activity.listView.setAdapter(new ReportRowAdapter(activity,activity, R.layout.lrow, activity.items, activity.choices, activity.labels, activity.tags, activity.extras, activity.notes));
				        activity.listView.setOnItemClickListener(new ResultItemClickListener(RechargeResultHandler.this));
		    		}
		    	}		    	
		    	    	catch (Exception ex) 
		    	{
		    			String details = ex.getMessage();
		    			Toast.makeText(activity.getApplicationContext(), details, Toast.LENGTH_SHORT).show();
		    	}
			}
		    }
		    catch (Exception ex) 
		    {
		    	String details = ex.getMessage();
		    	Toast.makeText(activity.getApplicationContext(), details, Toast.LENGTH_SHORT).show();
		    }
		
	}
	
}
