/*
 * Lets the user set a room count, a guest count and an age range for each of three child slots.
 * Both counts start at 1 and change through plus and minus buttons that all route into one doClick
 * handler. doClick never lets a decrement go below 1, and afterwards enables each minus button
 * only while its count is above 1. One AlertDialog built in initData serves all three child slots.
 * Clicking a slot records which one in clickChildPosition and shows the dialog, whose confirm
 * button writes the chosen label into that slot's TextView.
 */
package com.beldarex.mixapp.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.beldarex.R;
import com.beldarex.service.component.activity.BaseActivity;

/**
 * 选择房间 人数
 */
public class HotelSelectRoomActivity extends BaseActivity {

    @BindView(R.id.iv_minus_rooms_hotel_rooms)
    ImageButton ivMinusRooms;
    @BindView(R.id.iv_add_room_hotel_rooms)
    ImageButton ivAddRooms;
    @BindView(R.id.tv_rooms_hotel_rooms)
    TextView tvRoomNum;
    @BindView(R.id.tv_persons_hotel_rooms)
    TextView tvPersonNum;
    @BindView(R.id.iv_minus_person_hotel_rooms)
    ImageButton ivMinusPersons;
    @BindView(R.id.iv_add_person_hotel_rooms)
    ImageButton ivAddPersons;
    @BindView(R.id.iv_close_hotel_rooms)
    ImageView ivClose;
    @BindView(R.id.tv_child01_click_hotel_rooms)
    TextView tvChildFirst;
    @BindView(R.id.tv_child02_click_hotel_rooms)
    TextView tvChildSecond;
    @BindView(R.id.tv_child03_click_hotel_rooms)
    TextView tvChildThird;
    @BindView(R.id.btn_save_hotel_rooms)
    Button btnSave;

    /**
     * Built once in initData and reused for every child slot.
     */
    private AlertDialog dialog;
    /**
     * Age-range labels offered in the dialog. Indexes 0 to 2 are the values selectedItemPosition
     * can take.
     */
    private String[] ageRange = {"0~5岁", "6~11岁", "12~17岁"};
    /**
     * Index of the last radio choice. It starts at 0 to match the item checked when the dialog is
     * built, and it keeps its value between openings.
     */
    private int selectedItemPosition;
    /**
     * The child slot, 1 to 3, that opened the dialog. It stays 0 until a slot is clicked, and the
     * switch's default case ignores 0.
     */
    private int clickChildPosition;
    private int roomsNum = 1;
    private int personsNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_rooms);
        // Binding must follow setContentView so the views exist, and must precede initData, which
        // uses the bound buttons.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // Both counts start at 1, their lowest value, so the minus buttons start disabled.
        ivMinusPersons.setEnabled(false);
        ivMinusRooms.setEnabled(false);
        dialog = new AlertDialog.Builder(this)
            .setTitle("选择儿童年龄段")
            .setSingleChoiceItems(ageRange, 0, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Only records the choice. The slot's TextView changes only when the confirm
                    // button is pressed.
                    selectedItemPosition = which;
                }
            })
            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (clickChildPosition) {
                        case 1:
                            tvChildFirst.setText(ageRange[selectedItemPosition]);
                            break;
                        case 2:
                            tvChildSecond.setText(ageRange[selectedItemPosition]);
                            break;
                        case 3:
                            tvChildThird.setText(ageRange[selectedItemPosition]);
                            break;
                        default:
                            break;
                    }
                }
            })
            .create();
    }


    @OnClick({R.id.iv_minus_rooms_hotel_rooms, R.id.iv_add_room_hotel_rooms, R.id.iv_minus_person_hotel_rooms,
        R.id.iv_add_person_hotel_rooms, R.id.iv_close_hotel_rooms, R.id.tv_child01_click_hotel_rooms,
        R.id.tv_child02_click_hotel_rooms, R.id.tv_child03_click_hotel_rooms, R.id.btn_save_hotel_rooms})
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.iv_minus_rooms_hotel_rooms:
                // The count never drops below 1. Example: at 1 it stays 1, and at 3 it becomes 2.
                roomsNum = roomsNum > 1 ? roomsNum - 1 : roomsNum;
                tvRoomNum.setText(String.valueOf(roomsNum));
                break;
            case R.id.iv_add_room_hotel_rooms:
                // Increments have no upper limit.
                roomsNum++;
                tvRoomNum.setText(String.valueOf(roomsNum));
                break;
            case R.id.iv_minus_person_hotel_rooms:
                personsNum = personsNum > 1 ? personsNum - 1 : personsNum;
                tvPersonNum.setText(String.valueOf(personsNum));
                break;
            case R.id.iv_add_person_hotel_rooms:
                personsNum++;
                tvPersonNum.setText(String.valueOf(personsNum));
                break;
            case R.id.iv_close_hotel_rooms:
                finish();
                break;
            case R.id.tv_child01_click_hotel_rooms:
                // Set before show() so the confirm handler writes into this slot.
                clickChildPosition = 1;
                if (dialog != null) {
                    dialog.show();
                }
                break;
            case R.id.tv_child02_click_hotel_rooms:
                clickChildPosition = 2;
                if (dialog != null) {
                    dialog.show();
                }
                break;
            case R.id.tv_child03_click_hotel_rooms:
                clickChildPosition = 3;
                if (dialog != null) {
                    dialog.show();
                }
                break;
            case R.id.btn_save_hotel_rooms:
                ToastUtils.showShort("保存数据");
                break;
        }
        // Runs after every click to keep the minus buttons in step with the counts. Example: rooms
        // going from 2 to 1 disables the room minus button.
        ivMinusRooms.setEnabled(roomsNum > 1);
        ivMinusPersons.setEnabled(personsNum > 1);
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps the dialog's window from outliving the activity.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }
}
