/*
 * Lists the cari or stok groups, chosen by the "Tip" extra, for the group number picked in a
 * six-entry spinner; a header search bar filters the rows. loadList builds a fresh PopupAdapter
 * from the collection each time, reapplies the current search text and can scroll to a given code.
 * Tapping a row or the floating add button opens GroupDefinitionActivity for a result; on
 * RESULT_OK the list reloads and scrolls to the returned code. Deleting one row (from its popup
 * menu) or all groups (from the options menu) goes through confirmation dialogs and then reloads.
 */
package com.bratemex.tcaree;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bratemex.tcaree.DB.Collection;
import com.bratemex.tcaree.DB.grupItem;
import com.bratemex.tcaree.components.buttons.FloatingActionButton;
import com.bratemex.tcaree.components.spinner.BetterSpinner;
import com.bratemex.tcaree.utils.BaseActivity;
import com.bratemex.tcaree.utils.PopupAdapter;
import com.bratemex.tcaree.utils.PopupRowItem;
import com.bratemex.tcaree.utils.Settings;
import com.bratemex.tcaree.utils.onMyMenuItemClickListener;
import com.octo.android.robodemo.RoboDemo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GroupListActivity extends BaseActivity {

	/**
	 * Holds the uid between showing the delete confirmation and running its actions; the "no"
	 * action clears it.
	 */
	private String deletingUID;
	private ListView lvList; //listview

	private grupAdapter grpAdapt;
	private EditText txtSearch;
	private PopupAdapter listAdapter;
	/**
	 * Rows from the collection search: maps whose kod, isim and sayi keys fill the row views and
	 * whose uid key is read for editing and deleting.
	 */
	private List<HashMap<String, String>> grupListesi =null;
	private Global.DefinitionTypes screenType;
	public final String TAG = getClass().getName();
	private FloatingActionButton btnAddNew;
	
    /**
     * Spinner data: six maps with kod "0" to "5" in list order, so a spinner position equals its
     * kod and is used directly as the group number.
     */
    private List<HashMap<String, String>> grupNo;
	private BetterSpinner cmbGrupNo;
	
    /**
     * Request code for the editor, matched in onActivityResult.
     */
    public final int CARD_FORM=1;

    /**
     * Parallel arrays: from[i] is the map key shown in the row view to[i], e.g. "sayi" goes to
     * txtSayi.
     */
    private String[] from;
    private int[] to;

    
    public final int ID_EDIT=1;
    public final int ID_DELETE=2;
    

	/**
	 * The search header is added before any adapter is set, so it sits at list position 0 and
	 * every row's list position is its adapter index plus one; onItemClick and setSelection(i + 1)
	 * rely on this.
	 */
	private void initComponent() {
		View header = View.inflate(this,R.layout.search_bar_group, null);
		lvList = (ListView) findViewById(R.id.searchList);
		lvList.addHeaderView(header);

		cmbGrupNo = (BetterSpinner) findViewById(R.id.search_GrupNo);
		
    	txtSearch = (EditText)findViewById(R.id.searchText);

        from = new String[] {"kod","isim","sayi"};
        to = new int[] {R.id.txtKodu, R.id.txtAdi,R.id.txtSayi};
		
		// Tapping the right edge of the search field reloads the list, which reapplies the current
		// search text, then hides the keyboard after a delay.
		setViewEdgeClickedEvent(txtSearch,new ViewEdgeClickListener() {
			
			@Override
			public boolean LeftClicked(View view) {
				
				return false;
			}
			
			@Override
			public boolean RigthClicked(View view) {
				loadList();
				CloseKeyboardWithDelay();
				return false;
			}
		});
		

		txtSearch.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Enter filters on key up. Keyboard Done and Search actions are handled by the editor action listener.
				if (event.getAction() == KeyEvent.ACTION_UP
						&& keyCode == KeyEvent.KEYCODE_ENTER) {
					listAdapter.getFilter().filter(txtSearch.getText());
					return true;
				}
				return false;
			}
		});

		txtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_DONE
						|| actionId == EditorInfo.IME_ACTION_SEARCH) {
					listAdapter.getFilter().filter(txtSearch.getText());
					return true;
				}
				return false;
			}
		});

		// With fast search on, every keystroke filters; otherwise filtering waits for Enter, Done,
		// Search or a right-edge tap.
		if (Settings.getUseFastSearch()) {
			txtSearch.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
					listAdapter.getFilter().filter(s);
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
				}
			});

		}

		
	

		btnAddNew = new FloatingActionButton.Builder(this)
		.withDrawable(getResources().getDrawable(R.drawable.ic_action_new))
		.withButtonColor(getResources().getColor(R.color.blueGreyPrimaryDark)) 
		.withGravity(Gravity.BOTTOM | Gravity.RIGHT)
		.withMargins(0, 0, 10, 10)
		.create();

		btnAddNew.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// An empty UID opens the editor in create mode.
				openCardDetail("");
			}
		});
		
		  // Touching the list closes the keyboard.
		  AddOnTouchCloseKeyboard(lvList);

		
		
	}

	private void fillComboBoxes()
	{

		
		// Entries must stay in this order, because the spinner position, not the kod value, is
		// what the collections and the editor receive.
		grupNo=new ArrayList<HashMap<String,String>>();
		HashMap<String, String> itemTemp1=new HashMap<String, String>();
		itemTemp1.put("kod","0");
		itemTemp1.put("isim", getString(R.string.grup));
		grupNo.add(itemTemp1);
		
		HashMap<String, String> itemTemp2=new HashMap<String, String>();
		itemTemp2.put("kod","1");
		itemTemp2.put("isim", getString(R.string.grup1));
		grupNo.add(itemTemp2);
		
		HashMap<String, String> itemTemp22=new HashMap<String, String>();
		itemTemp22.put("kod","2");
		itemTemp22.put("isim", getString(R.string.grup2));
		grupNo.add(itemTemp22);
		
		HashMap<String, String> itemTemp23=new HashMap<String, String>();
		itemTemp23.put("kod","3");
		itemTemp23.put("isim", getString(R.string.grup3));
		grupNo.add(itemTemp23);
		
		HashMap<String, String> itemTemp24=new HashMap<String, String>();
		itemTemp24.put("kod","4");
		itemTemp24.put("isim", getString(R.string.grup4));
		grupNo.add(itemTemp24);
		
		HashMap<String, String> itemTemp25=new HashMap<String, String>();
		itemTemp25.put("kod","5");
		itemTemp25.put("isim", getString(R.string.grup5));
		grupNo.add(itemTemp25);
		
		
		ArrayAdapter<String> adapter;		
		adapter = new ArrayAdapter<String>(this, R.layout.simple_spinner_row, getGrupIsimArray(grupNo));
		cmbGrupNo.setAdapter(adapter);
		cmbGrupNo.setSelection(0);
		
	}
    
	/**
	 * Collects the isim values in list order as spinner labels; an empty list gives an empty
	 * array.
	 */
	private String[] getGrupIsimArray(List<HashMap<String, String>> list){
		String[] adi=new String[list.size()];
		
		for (int i = 0; i < list.size(); i++) {
			adi[i]=list.get(i).get("isim");	
		}		
		return adi;
	}

    /**
     * Reloads without scrolling to any row.
     */
    private void loadList(){
    	loadList("");
    }
    
    /**
     * Fetches rows for the current spinner position, passing an empty search string so that text
     * filtering is left to the adapter's filter. A new adapter and row-menu listener are built on
     * each call. If selectKod is non-empty, the first row whose kod equals it is scrolled into
     * view.
     */
    private void loadList(String selectKod){
    	

		if (screenType == Global.DefinitionTypes.Stok)
			grupListesi=  Collection.stokGrup.getSearchListHashMap(cmbGrupNo.getSelectedItemPosition(), "");
		else if (screenType == Global.DefinitionTypes.Cari)
			grupListesi=  Collection.cariGrup.getSearchListHashMap(cmbGrupNo.getSelectedItemPosition(), "");

		
		// The clicked row's view comes from _view, whose tag holds that row's PopupRowItem; only
		// the delete entry is handled here.
		onMyMenuItemClickListener rowMenuClickListener = new onMyMenuItemClickListener() {

			@Override
			public boolean onMenuItemClick(MenuItem item) {
				
				int idItem = item.getItemId();
				if (idItem == R.id.menuDelete) {
					PopupRowItem itemClick=  (PopupRowItem)_view.getTag();				
					deleteCard(itemClick.get("uid"));
					return true;
				}

				return false;
			}
		};

		
		listAdapter = new PopupAdapter(GroupListActivity.this, grupListesi,
                R.layout.group_list_row, from, to,
				R.menu.group_list_row, rowMenuClickListener);
    	
    	// Reapplying the search text keeps the list filtered across reloads, e.g. after a save or
    	// a delete.
    	listAdapter.getFilter().filter(txtSearch.getText());   	
    	lvList.setAdapter(listAdapter);
    	if(!selectKod.isEmpty()){
    		
		    for(int i=0;i< listAdapter.getCount();i++)
		    {
		    	if(listAdapter.getItemValue(i, "kod").equals(selectKod))
		    	{
		    		// Adds one for the header row, so adapter index 0 is list position 1.
		    		lvList.setSelection(i + 1);
		    		break;
		    	}
		    }
    	}
    	
  		CloseKeyboard();
    }
    
    
	/**
	 * Sends the screen type, the current spinner position as GrupNo and the UID; the result
	 * arrives in onActivityResult under CARD_FORM.
	 */
	private void openCardDetail(String uid) {
		Intent x = new Intent(this, GroupDefinitionActivity.class);
		Bundle b = new Bundle();
		b.putInt("Tip", screenType.getValue());
		b.putInt("GrupNo", cmbGrupNo.getSelectedItemPosition());
		b.putString("UID", uid);
		x.putExtras(b);
		startActivityForResult(x, CARD_FORM);
	}
	
	/**
	 * The uid is stored in a field before the dialog opens because the runnables read it later;
	 * "yes" deletes from the collection for the screen type and reloads, "no" clears the field.
	 * Exceptions are only logged.
	 */
	private void deleteCard(String uid) {
		try {
			deletingUID=uid;
			Runnable doAction=new Runnable() {	
				@Override
				public void run() {
					if (screenType == Global.DefinitionTypes.Stok)
						Collection.stokGrup.delete(deletingUID);
					else if (screenType == Global.DefinitionTypes.Cari)
						Collection.cariGrup.delete(deletingUID);
					loadList();
				}
			};
			Runnable undoAction=new Runnable() {
				
				@Override
				public void run() {
					deletingUID="";	
				}
			};
			
				Global.showMessageBox(this,"",getResources().getString(R.string.sil_uyari), 
						getResources().getString(R.string.yes), 
						getResources().getString(R.string.no),
						0,doAction, undoAction);
		
		} catch (Exception ex) {
			Log.e(TAG,ex.getLocalizedMessage());
		}
	}
    
    /**
     * Needs two confirmations: "yes" on the first dialog opens a second one titled tumunu_sil, and
     * only its "yes" deletes every group of the current type (any type other than Stok deletes
     * cari groups), reloads and shows a toast.
     */
    private void deleteCardAll() {
		try {

			Runnable doAction=new Runnable() {
				@Override
				public void run() {

					Runnable doAllAction=new Runnable() {

						@Override
						public void run() {
							if (screenType == Global.DefinitionTypes.Stok)
								Collection.stokGrup.deleteAll();
							else
								Collection.cariGrup.deleteAll();
							loadList();
							notice.showShortToast(R.string.tanimlar_silindi);	
						}
					};
								Global.showMessageBox(GroupListActivity.this, 
										getString(R.string.tumunu_sil),
										getResources().getString(R.string.sil_uyari2),
										getResources().getString(R.string.yes), 
										getResources().getString(R.string.no),
										0,doAllAction , null);
				}
			};
			
				if (screenType == Global.DefinitionTypes.Stok)
				Global.showMessageBox(this,"",getResources().getString(R.string.sil_uyari), 
						getResources().getString(R.string.yes), 
						getResources().getString(R.string.no),
						0,doAction, null);
				else 
					Global.showMessageBox(this,"",getResources().getString(R.string.sil_uyari), 
							getResources().getString(R.string.yes), 
							getResources().getString(R.string.no),
							0,doAction, null);
			
			
		} catch (Exception ex) {
			Log.e(TAG,ex.getLocalizedMessage());
		}

	}

    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setActiveTheme(Global.Themes.BlueGrey);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_list);
   	 
   	 
   	 
        // Expects a "Tip" extra; the title is set only for Stok and Cari.
        screenType=Global.DefinitionTypes.ToEnum(getIntent().getExtras().getInt("Tip"));
       
        if(screenType==Global.DefinitionTypes.Stok)
        	setTitle(R.string.stok_gruplari);
        else if(screenType==Global.DefinitionTypes.Cari)
        	setTitle(R.string.cari_gruplari);

        // initComponent must run first, since fillComboBoxes and loadList use the spinner, list
        // and search field it finds.
        initComponent();
		fillComboBoxes();	
		loadList();
		
	    lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	        @Override
	        public void onItemClick(AdapterView<?> listView, View view, int position,long id){
	        	// position - 1 skips the search bar header row
	        	openCardDetail((String) listAdapter.getItemValue(position-1, "uid"));
	        }
	    });
	    
		// Changing the group number reloads the list for the new position.
		cmbGrupNo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				loadList();
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
				
    }
	 
	
    
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
		
    	// Only a RESULT_OK from the editor reloads, scrolling to the saved code; a cancel leaves
    	// the list unchanged.
    	if(requestCode==CARD_FORM){
    		if(resultCode==RESULT_OK){
    			String newKod=data.getStringExtra("kod");
    			loadList(newKod);
    		}
    	}
    	
	}
    
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_group_list, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemId=item.getItemId();
		if(itemId==R.id.menuDeleteAll){
			deleteCardAll();	
			return true;
		}
		
		return super.onOptionsItemSelected(item);
	}

    @Override
    protected void displayHelpIfNeeded(){
    	RoboDemo.isNeverShowAgain(this, HELP_ACTIVITY_ID);
    }
	
	
	/**
	 * ArrayAdapter over grupItem objects that shows each item's code and name in group_list_row;
	 * an exception while reading an item is caught, and the view is returned with whatever text it
	 * already had.
	 */
	public class grupAdapter extends ArrayAdapter<grupItem> {

		ArrayList<grupItem> items;

		public grupAdapter(Context context, int textViewResourceId,
                           ArrayList<grupItem> objects) {
			super(context, textViewResourceId, objects);
			this.items = objects;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;	
				// Reuses the recycled view when one is given and inflates a new row only
				// otherwise.
				if (v == null) {
					LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					v = vi.inflate(R.layout.group_list_row, null);
				}
				
				TextView ilk = (TextView) v.findViewById(R.id.txtKodu);
				TextView iki = (TextView) v.findViewById(R.id.txtAdi);
				

				
				try {
					ilk.setText(items.get(position).getKod());
					iki.setText(items.get(position).getIsim());
					
				} catch (Exception e) {
					
				}

			return v;
		}

	}
}
