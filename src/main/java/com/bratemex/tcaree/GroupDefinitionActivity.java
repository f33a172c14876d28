/*
 * Creates or edits one group record, made of a code and a name, in either the cari or the stok
 * group collection; the "Tip" extra picks which one. onCreate reads the UID, Tip and GrupNo
 * extras. A non-empty UID that resolves loads that item and locks its code; otherwise the code
 * field is prefilled with the next code after the group's last one. Choosing Save from the menu
 * validates the form, copies the fields onto the item and saves it to the matching collection. It
 * then returns the code to the caller with RESULT_OK and closes.
 */
package com.bratemex.tcaree;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.bratemex.tcaree.DB.Collection;
import com.bratemex.tcaree.DB.grupItem;
import com.bratemex.tcaree.utils.BaseActivity;

public class GroupDefinitionActivity extends BaseActivity {
	private EditText txtKodu;
	private EditText txtAdi;
	/**
	 * Null while a new group is being created; onCreate sets it when the UID resolves to an
	 * existing item, and saveForm creates it otherwise.
	 */
	private grupItem activeItem=null;
	private Global.DefinitionTypes screenType;
	/**
	 * Group level received from the caller, which passes its spinner position (0 to 5); it scopes
	 * the duplicate check and code suggestion, and is stored on the saved item.
	 */
	private int grup_no;
	
	private void initializeComponent(){
		 txtAdi = (EditText)findViewById(R.id.group_definition_txtAdi);
		 txtKodu = (EditText)findViewById(R.id.group_definition_txtKodu);
		 
	}
	
	private void fillForm() {
		if (activeItem != null) {
			txtKodu.setText(activeItem.getKod());
			// The code is locked while editing; validationForm ignores a code clash whenever
			// activeItem is set, because the existing item always matches its own code.
			txtKodu.setEnabled(false);
			txtAdi.setText(activeItem.getIsim());
		}
	}

	/**
	 * Checks run in order and stop at the first failure, setting the error on that field: empty
	 * code, then empty name, then a code already used within the same group number, which is only
	 * rejected for new items.
	 */
	private boolean validationForm() {
		if(txtKodu.getText().toString().equals("")){
			txtKodu.setError(getResources().getString(R.string.not_null));
			return false;
		}
		if(txtAdi.getText().toString().equals("")){
			txtAdi.setError(getResources().getString(R.string.not_null));
			return false;
		}
		
		boolean isKodExist=false;
		// Any type other than Cari is checked against the stok collection.
		if(screenType==Global.DefinitionTypes.Cari)
			isKodExist=Collection.cariGrup.isKodExist(txtKodu.getText().toString(),grup_no);
		else
			isKodExist=Collection.stokGrup.isKodExist(txtKodu.getText().toString(),grup_no);
		
		if(isKodExist && activeItem==null){
			txtKodu.setError(getResources().getString(R.string.kod_kullanilmis));
			return false;
		}

		
		return true;
	}
	
	/**
	 * Returns true only when validation passed and the save ran without an exception; any
	 * exception's message is shown as a toast and false is returned.
	 */
	private boolean saveForm(){
		boolean result=false;
		try {
			if (validationForm()) {
				if (activeItem == null)
					activeItem = new grupItem();

				activeItem.setIsim(txtAdi.getText().toString());
				activeItem.setKod(txtKodu.getText().toString());
				activeItem.setGrupNo(grup_no);
				// Islendi is reset to 0 on every save, for new and edited items alike.
				activeItem.setIslendi(0);
				if (screenType == Global.DefinitionTypes.Cari)
					Collection.cariGrup.save(activeItem);
				else if (screenType == Global.DefinitionTypes.Stok)
					Collection.stokGrup.save(activeItem);
				result=true;
				notice.showLongToast(getResources().getString(
						R.string.kaydedildi));
			}
		} catch (Exception ex) {
			notice.showLongToast(ex.getMessage());
		}
		return result;
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setActiveTheme(Global.Themes.BlueGrey);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_definition);
		 initializeComponent();
		 // Expects the UID, Tip and GrupNo extras to be present; an empty UID means a new group.
		 String uid=getIntent().getExtras().getString("UID");
		 screenType=Global.DefinitionTypes.ToEnum(getIntent().getExtras().getInt("Tip"));
		 grup_no=getIntent().getExtras().getInt("GrupNo");
		 
		 if(uid!=""){
			 if (screenType == Global.DefinitionTypes.Cari)
				 activeItem=Collection.cariGrup.getItem(uid);
			 else if(screenType == Global.DefinitionTypes.Stok)
				 activeItem=Collection.stokGrup.getItem(uid);
		}
		 
		 // If no item was loaded, because the UID was empty or not found, the form stays in create
		 // mode and the code is prefilled from Global.GenerateNextString applied to the group's
		 // last code with an empty second argument.
		 if(activeItem!=null){
			 this.setTitle(R.string.grup_guncelle);
			 fillForm();
		 }else{
			 if (screenType == Global.DefinitionTypes.Cari){
				 String lastCode=Collection.cariGrup.getLastCode(grup_no);
				String p="";
				txtKodu.setText(Global.GenerateNextString(lastCode, p));
			 }else if (screenType == Global.DefinitionTypes.Stok)
			 {
				String lastCode=Collection.stokGrup.getLastCode(grup_no);
				String p="";
				txtKodu.setText(Global.GenerateNextString(lastCode, p));
			 }
		 }


	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_group_definition, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemId=item.getItemId();
		if(itemId==R.id.menuSave){
			if(saveForm())
			{
				// The saved code goes back to the caller so it can reload and scroll to that row.
				Intent i=new Intent();
				i.putExtra("kod", txtKodu.getText().toString());
				setResult(RESULT_OK,i);
				this.finish();
			}
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

}
